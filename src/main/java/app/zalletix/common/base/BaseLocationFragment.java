/*
 * Requests a location when the fragment initializes, using mContext, and passes the outcome to
 * subclass hooks. The request is sent before the parent's init runs. On success it calls
 * locationSuccess; on failure it shows a toast and then calls locationFail. The GPS-needed
 * callback and the no-argument onRefresh do nothing.
 */
package app.zalletix.common.base;

import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.maplocation.BaseMapLocation;
import app.draleria.maplocation.LocationCenter;
import app.draleria.maplocation.OnceLocationBusiness;

public abstract class BaseLocationFragment extends BaseFragment{

    @Override
    public void init() {
        doGetLocation();
        super.init();
    }

    public void doGetLocation() {
        LocationCenter.getCenter().getLocation(mContext, new OnceLocationBusiness.LocationInfoListener(){

            @Override
            public void needOpenGps() {

            }

            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                locationSuccess(baseMapLocation);
            }

            @Override
            public void setFailAction() {
                ToastUtils.init().show("定位失败");
                locationFail();
            }
        });
    }

    public abstract void locationFail();

    public abstract void locationSuccess(BaseMapLocation baseMapLocation);

    @Override
    public void onRefresh() {

    }
}
