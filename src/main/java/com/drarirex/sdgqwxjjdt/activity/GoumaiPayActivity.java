/*
 * Lists purchasable products in a grid and lets the user pay for the selected one through Alipay
 * or WeChat, then polls the server until the order settles. initView registers with EventBus,
 * decides which payment options to show and asks for the product list. Everything after that
 * arrives as events on the main thread: a product list fills the grid, a PayEvent starts the
 * order-status thread, and a PayResultEvent from that thread shows the outcome. The chosen gateway
 * lives in isAlipay, and shouldLoading is the flag shared with the polling thread.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.InterfaceManager.LoginInterface;
import com.drarirex.net.InterfaceManager.PayInterface;
import com.drarirex.net.Linq;
import com.drarirex.net.PayDao;
import com.drarirex.net.TimeUnitEnum;
import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.dto.OrderStatusDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.OrderVO;
import com.drarirex.net.common.vo.ProductVO;
import com.drarirex.net.common.vo.UserFeatureVO;
import com.drarirex.net.constants.PayTypeEnum;
import com.drarirex.net.event.AutoLoginEvent;
import com.drarirex.net.event.PayEvent;
import com.drarirex.net.event.PayResultEvent;
import com.drarirex.sdgqwxjjdt.adapter.GoumaiPayAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityPayGoumaiBinding;
import com.drarirex.sdgqwxjjdt.dialog.AgreementDialog;
import com.drarirex.sdgqwxjjdt.dialog.MergeFeatureDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xykj.gqjjdt.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 支付宝支付、微信支付、购买会员
public class GoumaiPayActivity extends BaseActivity<ActivityPayGoumaiBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Selected gateway: true makes payVip use ALIPAY_APP, false WXPAY_APP; written by
     * setCheckPayType and by the two direct gateway buttons.
     */
    private boolean isAlipay;
    private GoumaiPayAdapter goumaiPayAdapter;


    /**
     * Built in initWechatPay from the cached wxappId config and handed to PayDao before every
     * payment.
     */
    private IWXAPI api;//微信api接口

    /**
     * Has the View parameter only so it can serve as the click listener of tvXieyi.
     */
    private void openXyPage(View v) {
        XyActivity.startIntent(context, XyActivity.VIP_AGREEMENT);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_goumai;
    }

    @Override
    protected void initView() {
        // Must run before getRootVipList, or the product list event would find no subscriber;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btAliyPay).setOnClickListener(this);
        // The direct gateway buttons keep their click listeners but start hidden.
        findViewById(R.id.btAliyPay).setVisibility(View.GONE);
        findViewById(R.id.btWechatPay).setOnClickListener(this);
        findViewById(R.id.btWechatPay).setVisibility(View.GONE);
        findViewById(R.id.pay).setOnClickListener(this);
        viewBinding.btMergeFeature.setOnClickListener(this);
        viewBinding.tvXieyi.setOnClickListener(this::openXyPage);
        viewBinding.alipay.setOnClickListener(this);
        viewBinding.wxpay.setOnClickListener(this);
        // The object returned by getUserPassword() is used without a null check.
        viewBinding.etUserName.setText("用户名：" + CacheUtils.getUserPassword().getUserName());
        // initRecyclerView must precede getRootVipList because VipBus writes into
        // goumaiPayAdapter.
        initWechatPay();
        initCheckState();
        initRecyclerView();
        getRootVipList();

    }

    /**
     * Success callback of MergeFeatureDialog; shows a toast and closes the page.
     */
    private void restoreSuccess() {
        Toast.makeText(this, "恢复会员成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initCheckState() {
        // WeChat is offered only when wxappId is non-empty and the client is installed; Alipay is
        // offered unless disableAlipay is set.
        boolean wxappIdNoset = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.alipay.setVisibility(View.GONE);
        viewBinding.wxpay.setVisibility(View.GONE);
        boolean isShowAlipay = !disableAlipay;
        boolean isShowWx = !wxappIdNoset && isWxInstall();
        viewBinding.wxpay.setVisibility(isShowWx ? View.VISIBLE : View.GONE);//判断用户是否安装微信客户端，来确定是否显示微信充值选项
        viewBinding.alipay.setVisibility(isShowAlipay ? View.VISIBLE : View.GONE);
        // Preselects Alipay when it is shown, otherwise WeChat; with both hidden, isAlipay ends up
        // false.
        setCheckPayType(isShowAlipay);
    }

    private void initRecyclerView() {
        goumaiPayAdapter = new GoumaiPayAdapter(this);
        // Every new selection recomputes the per-day price label.
        goumaiPayAdapter.setOnProductSelectListener(vo -> {
            processPriceIfSet(vo);
        });
        viewBinding.vipRecyclerView.setAdapter(goumaiPayAdapter);
        viewBinding.vipRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Products with a null price leave the label showing the previous product's value.
     */
    private void processPriceIfSet(ProductVO vo) {
        if (vo.getPrice() != null) {
            processPriceAverage(vo);
        }
    }

    private void initWechatPay() {
        // handleIntent passes any WeChat payload in the launch intent to onReq/onResp of this
        // activity; registerApp registers the same app id with the WeChat client.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * Both callbacks are empty; this screen learns payment outcomes from PayEvent and the
     * order-status polling.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    //是否安装支付宝
    public boolean isAlipayInstall() {
        // Returns true when some installed activity can handle an ACTION_VIEW for this alipays
        // URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null)
            return true;
        return false;
    }

    //是否安装微信
    public boolean isWxInstall() {
        // Uses a separate IWXAPI instance with the same app id just to ask the SDK whether the
        // client is installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(GoumaiPayActivity.this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return wxapi.isWXAppInstalled();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The pay button uses whatever isAlipay holds from the radio rows, the hidden gateway
        // buttons set it first, and the alipay/wxpay rows only change the selection.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btAliyPay:
                isAlipay = true;
                payVip();
                break;
            case R.id.btWechatPay:
                isAlipay = false;
                payVip();
                break;
            case R.id.pay:
                payVip();
                break;
            case R.id.btMergeFeature:
                MergeFeatureDialog dialog = new MergeFeatureDialog(this);
                dialog.setOnSuccessListener(this::restoreSuccess);
                dialog.show();
                break;
            case R.id.alipay:
                setCheckPayType(true);
                break;
            case R.id.wxpay:
                setCheckPayType(false);
                break;
        }
    }


    /**
     * Agree listener of AgreementDialog: ticking the box first lets the repeated payVip call pass
     * the agreement check instead of reopening the dialog.
     */
    private void confirmAgreementAndPay(View view) {
        viewBinding.tvAgreement.setChecked(true);
        payVip();
    }

    /**
     * Checks run in a fixed order: network, agreement, selected product; each failure shows a
     * toast or dialog and returns before any payment starts.
     */
    private void payVip() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!viewBinding.tvAgreement.isChecked()) {
            AgreementDialog ScreenshotDialog = new AgreementDialog(context);

            ScreenshotDialog.setOnAgreeListener(this::confirmAgreementAndPay);
            ScreenshotDialog.show();
            return;
        }
        PayTypeEnum payType = isAlipay ? PayTypeEnum.ALIPAY_APP : PayTypeEnum.WXPAY_APP;
        // PayDao gets this activity and the WeChat api before paying; onDestroy clears the
        // activity reference again.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO vo = goumaiPayAdapter.getSelectedProduct();
        if (goumaiPayAdapter != null && vo != null) {
            // Only starts the payment; the outcome comes back later as a PayEvent handled in
            // payEvent.
            PayInterface.pay(this, vo, payType, "", "");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    private void retryLoadVips(DialogInterface dialogInterface, int i) {
        getRootVipList();
    }

    /**
     * Reached from the OK button of the pay-success dialog: resets the login date, returns
     * RESULT_OK to the caller and closes the page.
     */
    private void onLoginExpiredConfirm(DialogInterface dialogInterface, int i) {
        LoginInterface.resetLoginDate();
        setResult(RESULT_OK);
        finish();
    }

    private void getOrderStatus(String orderno) {
        // Each loop pass makes a blocking orderStatus request on the worker thread, and results go
        // out only through EventBus to MAIN-mode subscribers, so this thread touches no views.
        // Example: PENDING, PENDING, PAID gives three requests with two 3-second sleeps, about 6
        // seconds plus request time.
        showProgress();
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService commonApiService = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> ret = commonApiService.orderStatus(new OrderStatusDto(orderno));
                    OrderVO orderVO = ret.getData();
                    if (ret.success()) {
                        switch (orderVO.getPayStatus()) {
                            case PENDING:
                                try {
                                    // An interrupted sleep is only logged; polling continues.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                // Clearing the flag first makes this the last pass of the loop.
                                shouldLoading.set(false);
                                DataResponse<List<UserFeatureVO>> userFeatureRet = commonApiService.userFeatures(new BaseDto());
                                if (userFeatureRet.success()) {
                                    // Writes the refreshed feature list back into the cached login
                                    // data, so code reading CacheUtils.getLoginData sees the
                                    // purchase.
                                    LoginVO vo= CacheUtils.getLoginData();
                                    vo.setUserFeatures(userFeatureRet.getData());
                                    CacheUtils.setLoginData(vo);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            default:

                                break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * True while an order is being polled; shared between threads, hence atomic. In the shown code
     * only the PAID, REFUNDED and CLOSED branches set it back to false.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Exactly one of the two check icons is shown as on, matching the new isAlipay.
     */
    private void setCheckPayType(boolean isToggleAlipay) {
        isAlipay = isToggleAlipay;
        viewBinding.alipayIcon.setImageResource(isToggleAlipay ? R.drawable.ic_check_on_pay : R.drawable.ic_check_off_pay);
        viewBinding.wxpayIcon.setImageResource(isToggleAlipay ? R.drawable.ic_check_off_pay : R.drawable.ic_check_on_pay);
    }


    /**
     * Handles the product list event. It preselects index size / 2 (5 items give index 2, 4 items
     * give index 2, 1 item gives index 0), marks it checked, fills the price label and then passes
     * the list to the adapter. A null or empty list opens the retry dialog unless the page is
     * closing. The progress indicator is hidden in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(final ArrayList<ProductVO> productVOS) {
        if (productVOS != null && productVOS.size() > 0) {
            // 选中中间的项
            goumaiPayAdapter.setSelectedProduct(productVOS.get(productVOS.size() / 2));
            ProductVO selectedProduct = goumaiPayAdapter.getSelectedProduct();
            selectedProduct.setChecked(true);
            processPriceAverage(selectedProduct);
            setData(productVOS);

        } else {
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        hideProgress();
    }

    /**
     * Maps each product feature to a per-day price string and shows the first one. Amount-limited
     * features use price / (amount × 30). Time-limited features count days as YEAR = 365, MONTH =
     * 30, DAY = 1 per unit of length. Anything else uses price / 7300. Example: price 30 for 3
     * MONTH gives 90 days and "0.33"; price 60 with amount 2 gives "1.00"; an unlimited price of
     * 73 gives "0.01".
     */
    private void processPriceAverage(ProductVO selectedProduct) {
        if (selectedProduct != null && selectedProduct.getPrice() != null) {
            String averagePrice = Linq.of(selectedProduct.getProductFeatures()).map(feature -> {
                if (feature.isLimitAmount()) {
                    return "" + new DecimalFormat("0.00").format(selectedProduct.getPrice().doubleValue() / (feature.getAmount() * 30));
                } else if (feature.isLimitExpireTime()) {
                    TimeUnitEnum timeUnit = feature.getExpireUnit();
                    int days = 0;
                    switch (timeUnit) {
                        case YEAR: {
                            days = feature.getExpireLength() * 365;
                            break;
                        }
                        case MONTH: {
                            days = feature.getExpireLength() * 30;
                            break;
                        }
                        case DAY: {
                            days = feature.getExpireLength();
                            break;
                        }
                        default:
                            break;
                    }
                    return new DecimalFormat("0.00").format(selectedProduct.getPrice().doubleValue() / days);
                } else if (feature.isLimitAmount() || feature.isLimitExpireTime()) {
                    return "0.01";
                } else {
                    return "" + new DecimalFormat("0.00").format(selectedProduct.getPrice().doubleValue() / 7300);
                }
            }).first();
            viewBinding.etMoneyDay.setText("*平均每天最多" + averagePrice + "元/天");
        }

    }

    private void setData(List<ProductVO> data) {
        if (goumaiPayAdapter != null) {
            goumaiPayAdapter.setProducts(data);
        }
    }

    /**
     * Back dismisses the dialog but a touch outside does not; 重试 reloads the product list.
     */
    private void showGetDataFail() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", this::retryLoadVips).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The progress indicator shown here is hidden again in VipBus when the list arrives.
     */
    private void getRootVipList() {
        showProgress();
        PayInterface.getProductList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        hideProgress();
        if (event != null && event.isSuccess()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPaySuccessDialog() {
        // Not cancelable, so the only way out is the button, which ends the page with RESULT_OK.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
            onLoginExpiredConfirm(dialog, which);
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // A successful PayEvent carries the order number that the polling loop queries.
        if (payEvent.isSucceed()) {
            // 开启循环获取订单状态的功能
            getOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        // Drops PayDao's reference to this activity before teardown, then unregisters from
        // EventBus.
        PayDao.getInstance().setActivity(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
