/*
 * Restyles a row of three tabs so that one tab looks selected and the other two look unselected,
 * then writes a value into a separate target TextView. Each tab is a LinearLayout holding four
 * TextViews. The selected tab gets a highlight background and one color on all four texts. Each
 * unselected tab gets another background and a black, price-colored, price-colored and grey text
 * scheme. The class holds no state, so callers pass every view on each call and may call the
 * methods in any order.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * Stateless, so any instance can be reused, and each call fully rewrites the styling of the views
 * it receives.
 */
public class SelectView {

    /**
     * Styles only tab one as selected and leaves the other tabs as they are, which fits an initial
     * state before any other tab has been styled; textText receives tab one's third text.
     */
    public void getDefaultYear(Context context, LinearLayout tabOneLayout, TextView tabOneText1, TextView tabOneText2, TextView tabOneText3, TextView tabOneText4, TextView textText) {
        tabOneLayout.setClickable(true);
        tabOneLayout.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        tabOneText1.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText2.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText3.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText4.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        // The third TextView of a tab supplies the value copied to textText, so moving that value
        // to another child means changing this getText() source in every method.
        textText.setText(tabOneText3.getText().toString());
    }

    /**
     * Selects tab one and resets tabs two and three; all three tabs stay clickable, so tapping the
     * already selected tab just re-runs this method with the same result.
     */
    public void getYear(Context context, LinearLayout tabOneLayout, TextView tabOneText1, TextView tabOneText2, TextView tabOneText3, TextView tabOneText4, LinearLayout tabTwoLayout, TextView tabTwoText1, TextView tabTwoText2, TextView tabTwoText3, TextView tabTwoText4, LinearLayout tabThreeLayout, TextView tabThreeText1, TextView tabThreeText2, TextView tabThreeText3, TextView tabThreeText4,TextView textText) {
        tabOneLayout.setClickable(true);
        tabOneLayout.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        tabOneText1.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText2.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText3.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabOneText4.setTextColor(context.getResources().getColor(R.color.tv_color_222));

        tabTwoLayout.setClickable(true);
        tabTwoLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabTwoText1.setTextColor(Color.BLACK);
        tabTwoText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabTwoText3.setTextColor(context.getResources().getColor(R.color.price_color));
        // Unselected tabs use a fixed grey literal for the fourth text rather than a color
        // resource, so changing the resource colors does not affect it.
        tabTwoText4.setTextColor(Color.parseColor("#666666"));

        tabThreeLayout.setClickable(true);
        tabThreeLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabThreeText1.setTextColor(Color.BLACK);
        tabThreeText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabThreeText3.setTextColor(context.getResources().getColor(R.color.price_color));
        tabThreeText4.setTextColor(Color.parseColor("#666666"));
        textText.setText(tabOneText3.getText().toString());
    }

    /**
     * Mirror of getYear with tab two selected: tabs one and three get the unselected scheme, and
     * textText copies tab two's third text.
     */
    public void getMonth(Context context, LinearLayout tabOneLayout, TextView tabOneText1, TextView tabOneText2, TextView tabOneText3, TextView tabOneText4, LinearLayout tabTwoLayout, TextView tabTwoText1, TextView tabTwoText2, TextView tabTwoText3, TextView tabTwoText4, LinearLayout tabThreeLayout, TextView tabThreeText1, TextView tabThreeText2, TextView tabThreeText3, TextView tabThreeText4,TextView textText) {
        tabTwoLayout.setClickable(true);
        tabTwoLayout.setBackgroundResource(R.drawable.bg_maincolor_radius4);
        tabTwoText1.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabTwoText2.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabTwoText3.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabTwoText4.setTextColor(context.getResources().getColor(R.color.tv_color_222));

        tabOneLayout.setClickable(true);
        tabOneLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabOneText1.setTextColor(Color.BLACK);
        tabOneText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabOneText3.setTextColor(context.getResources().getColor(R.color.price_color));
        tabOneText4.setTextColor(Color.parseColor("#666666"));

        tabThreeLayout.setClickable(true);
        tabThreeLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabThreeText1.setTextColor(Color.BLACK);
        tabThreeText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabThreeText3.setTextColor(context.getResources().getColor(R.color.price_color));
        tabThreeText4.setTextColor(Color.parseColor("#666666"));
        textText.setText(tabTwoText3.getText().toString());
    }

    /**
     * Selects tab three, but unlike the other selections it takes the background from the color
     * resource main_color instead of the rounded drawable, and it writes the fixed string "1" to
     * textText instead of copying tab three's text.
     */
    public void getDay(Context context, LinearLayout tabOneLayout, TextView tabOneText1, TextView tabOneText2, TextView tabOneText3, TextView tabOneText4, LinearLayout tabTwoLayout, TextView tabTwoText1, TextView tabTwoText2, TextView tabTwoText3, TextView tabTwoText4, LinearLayout tabThreeLayout, TextView tabThreeText1, TextView tabThreeText2, TextView tabThreeText3, TextView tabThreeText4,TextView textText) {
        tabThreeLayout.setClickable(true);
        tabThreeLayout.setBackgroundResource(R.color.main_color);
        tabThreeText1.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabThreeText2.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabThreeText3.setTextColor(context.getResources().getColor(R.color.tv_color_222));
        tabThreeText4.setTextColor(context.getResources().getColor(R.color.tv_color_222));

        tabOneLayout.setClickable(true);
        tabOneLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabOneText1.setTextColor(Color.BLACK);
        tabOneText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabOneText3.setTextColor(context.getResources().getColor(R.color.price_color));
        tabOneText4.setTextColor(Color.parseColor("#666666"));

        tabTwoLayout.setClickable(true);
        tabTwoLayout.setBackgroundResource(R.drawable.tv_rise_solid);
        tabTwoText1.setTextColor(Color.BLACK);
        tabTwoText2.setTextColor(context.getResources().getColor(R.color.price_color));
        tabTwoText3.setTextColor(context.getResources().getColor(R.color.price_color));
        tabTwoText4.setTextColor(Color.parseColor("#666666"));
        // Because this value is a literal, editing tab three's label in the layout does not change
        // what textText shows after this selection.
        textText.setText("1");
    }
}
