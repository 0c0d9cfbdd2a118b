/*
 * Maps star ratings to a fill drawable and a Chinese label on a RatingBar and a TextView.
 * getRating installs a change listener that reports each new rating to the registered onListener
 * before restyling. dealRating applies nearly the same mapping once for an integer score.
 * setListener must be called before the user changes the rating, since the listener is invoked
 * without a null check.
 */
package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

/**
 * 评星公共类
 */

public class RatingCenterView {

    /**
     * Set only through setListener; a later call replaces the earlier listener.
     */
    private onListener listener;

    public void getRating(Activity context,RatingBar rt_activity_publish_logistics,TextView tv_activity_publish_logistics_ti_shi){
        //添加星星点击监听
        rt_activity_publish_logistics.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                listener.OnListener(RatingCount);
                //非常差（1分）；差（2分）；一般（3分）；棒（4分）；非常棒（5分）；非常差（1分）
                if (RatingCount == 3){
                    rt_activity_publish_logistics.setStarFillDrawable(context.getResources().getDrawable(R.drawable.icon_star_3_big));
                    tv_activity_publish_logistics_ti_shi.setText("一般");

                }else if (RatingCount == 2){
                    rt_activity_publish_logistics.setStarFillDrawable(context.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                    tv_activity_publish_logistics_ti_shi.setText("差");

                }else if (RatingCount == 1){
                    rt_activity_publish_logistics.setStarFillDrawable(context.getResources().getDrawable(R.drawable.icon_star_1_2_big));
                    tv_activity_publish_logistics_ti_shi.setText("非常差");


                }else if (RatingCount == 4){
                    rt_activity_publish_logistics.setStarFillDrawable(context.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                    tv_activity_publish_logistics_ti_shi.setText("棒");


                }else if (RatingCount == 0){
                    tv_activity_publish_logistics_ti_shi.setText("满意请给五星好评哦");
                }else {
                    rt_activity_publish_logistics.setStarFillDrawable(context.getResources().getDrawable(R.drawable.icon_star_4_5_big));
                    tv_activity_publish_logistics_ti_shi.setText("非常棒");
                }
            }
        });
    }

    public void dealRating(Activity context,int RatingScore,RatingBar store_like_rate,TextView tv_store_info_rate) {
        switch (RatingScore)
        {
            // Scores 1 and 2 share the lowest drawable, and 4 shares the highest with the default;
            // only the label differs.
            case 1:
                tv_store_info_rate.setText("非常差");
                store_like_rate.setStarFillDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_star_1_2_big));
                break;

            case 2:
                tv_store_info_rate.setText("差");
                store_like_rate.setStarFillDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_star_1_2_big));
                break;

            case 3:
                tv_store_info_rate.setText("一般");
                store_like_rate.setStarFillDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_star_3_big));
                break;

            case 4:
                tv_store_info_rate.setText("棒");
                store_like_rate.setStarFillDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_star_4_5_big));

                break;
            // Default takes 5 and any other score, including 0 or a negative one. So 0 shows "非常棒"
            // here, while getRating shows the prompt text for 0.
            default:
                tv_store_info_rate.setText("非常棒");
                store_like_rate.setStarFillDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_star_4_5_big));
                break;
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener(float ratingScore);
    }
}
