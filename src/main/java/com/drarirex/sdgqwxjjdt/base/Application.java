package com.drarirex.sdgqwxjjdt.base;

import com.baidu.mapapi.SDKInitializer;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's Application: the singleton, the current location and the SDK start that waits for the
 * privacy consent.
 */
public class Application extends android.app.Application {
    private static Application instance;
    private static String city = "";
    /** The last fix; null until the first one arrives. */
    public static PoiBean location;
    /** Written by the location listeners; latitude stays 0 until the first fix. */
    public static final PoiBean myLocation = new PoiBean() {
        @Override
        public void setLatitude(double latitude) {
            super.setLatitude(latitude);
            location = this;
        }

        @Override
        public void setCity(String value) {
            super.setCity(value);
            if (value != null) {
                city = value;
            }
        }
    };
    private boolean initialized;

    static {
        // The 1.x refresh layout the lists were written for brought its own header and footer; 3.x
        // cannot pull or load more without them.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Starts the SDKs that may only run after the user agreed to the privacy policy. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
    }

    public String getCity() {
        return city;
    }
}
