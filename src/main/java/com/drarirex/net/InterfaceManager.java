/*
 * Each public method queues its work with AppExecutors.runNetworkIO and reports back only through
 * EventBus posts, so callers must subscribe to the matching event types. The service calls block
 * on that worker thread, and login and PayDao.pay run on the same thread.
 */
package com.drarirex.net;

import android.app.Activity;
import android.text.TextUtils;

import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.dto.CreateOrderDto;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.OrderVO;
import com.drarirex.net.common.vo.ProductVO;
import com.drarirex.net.constants.PayTypeEnum;
import com.drarirex.net.event.AutoLoginEvent;
import com.drarirex.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InterfaceManager {

    /**
     * Each use asks for a new proxy; the first use builds HttpUtils, which reads the base URL from
     * the manifest.
     */
    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {
        /** Logs in again with the stored credentials, refreshing the cached login data. */
        public static void resetLoginDate() {
            AppExecutors.runNetworkIO(LoginInterface::login);
        }

        /**
         * Blocks the calling thread. It returns false, with the cached login data unchanged, when
         * credentials are missing, the reply failed or it carried no data.
         */
        static boolean login() {
            CacheUtils.UserPassword up = CacheUtils.getUserPassword();
            if (TextUtils.isEmpty(up.getUserName()) || TextUtils.isEmpty(up.getPassword())) return false;
            // login returns a Call, so HttpUtils.execute runs it here, and a failure object is
            // built from the raw DataResponse.class.
            DataResponse<LoginVO> res = HttpUtils.execute(service().login(new RegisterUserDto(up.getUserName(), up.getPassword())), DataResponse.class);
            if (!res.success() || res.getData() == null) return false;
            CacheUtils.setLoginData(res.getData());
            return true;
        }
    }

    public static class PayInterface {
        /**
         * Posts the products as an ArrayList<ProductVO> (empty on failure). When the session's token is refused, it
         * logs in again instead and posts an AutoLoginEvent.
         */
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> res = service().productList(new BaseDto());
                // Matches only code 401 in the reply body; an HTTP 401 status arrives as code -1
                // and is posted as an empty list. No product list is posted on this path.
                if (res.getCode() == ApiResponse.CODE_NOT_LOGIN) {
                    EventBus.getDefault().post(new AutoLoginEvent(LoginInterface.login()));
                } else {
                    EventBus.getDefault().post(res.success() && res.getData() != null ? new ArrayList<>(res.getData()) : new ArrayList<ProductVO>());
                }
            });
        }

        /** Creates the order on the server, then PayDao hands it to the payment client. */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String extra1, String extra2) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> res = service().createOrder(new CreateOrderDto(product.getId(), payType));
                // A failed creation posts a PayEvent with no order number and the message from the
                // server or from HttpUtils.
                if (res.success() && res.getData() != null) PayDao.getInstance().pay(res.getData(), payType);
                else EventBus.getDefault().post(new PayEvent(false, null, res.getMessage()));
            });
        }
    }
}
