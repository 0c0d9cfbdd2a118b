/*
 * Rotates the text of a TextView among comma-separated hot-search terms. A lazily created
 * singleton holds one Disposable for a five-second timer. dealHot replaces any running timer and
 * picks a random term on each tick on the main thread. onDestroy stops the timer.
 */
package app.zalletix.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotSearchUtils {
    private static HotSearchUtils hotSearchUtils;
    private Disposable subscribe;
    public static HotSearchUtils getInstance(){
       if (hotSearchUtils==null){
           synchronized (HotSearchUtils.class){
               if (hotSearchUtils==null){
                   hotSearchUtils=new HotSearchUtils();
                   return hotSearchUtils;
               }
               return hotSearchUtils;
           }
       }
       return hotSearchUtils;
    }

    /**
     * For example, "a,b,c" gives a list of size 3, and random in [0,1) scaled by 3 gives index 0
     * to 2. An empty input splits to [""], so the result is an empty string.
     */
    public String dealHotSearch(String hotSearch){
        List<String> list = Arrays.asList(hotSearch.split(","));
        double random = Math.random();
        int i = (int) (random * list.size());
        if (!ListUtils.isEmpty(list)){
            return list.get(i);
        }else{
            return "";
        }

    }
    public void dealHot(TextView textView, final String hotSearch){
        // The check only decides which branch runs. The first term appears after the first tick at
        // five seconds, not immediately.
        if (!TextUtils.isEmpty(dealHotSearch(hotSearch))){
            //刷新热搜
            if (subscribe!=null){
                subscribe.dispose();
            }
            subscribe = Flowable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        textView.setText(dealHotSearch(hotSearch));
                    });
        }else{
            // The fixed prompt asks the user to enter a product name.
            textView.setText("请输入商品名称");
        }

    }
    /**
     * Callers must invoke this, or the interval keeps firing and keeps its captured TextView
     * alive.
     */
    public void onDestroy(){
        if (subscribe!=null){
            subscribe.dispose();
        }

    }

}
