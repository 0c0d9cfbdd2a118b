/*
 * Lays out up to five image views inside this ConstraintLayout from column and row weights and
 * divider margins, then loads each view's picture with Glide. Callers set the detail list, which
 * builds the image views, plus weights and margins, and then call create with a height. create
 * applies the outer margins to this view's own layout params, chooses a layout routine and binds
 * one detail value to each view. A single row of weighted columns is used when fewer than two row
 * weights are set; otherwise the number of views selects a multi-row routine.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CustomerOnePlusNView extends ConstraintLayout {


    /**
     * Maps a 1-based position to a fixed view id so that constraints can point at sibling images;
     * with five entries, at most five views can be given ids.
     */
    private HashMap<Integer, Integer> idMap = new HashMap<Integer,Integer>(){{
            put(1,R.id.onePlusNImage1);
            put(2,R.id.onePlusNImage2);
            put(3,R.id.onePlusNImage3);
            put(4,R.id.onePlusNImage4);
            put(5,R.id.onePlusNImage5);
    }};

    private List<ImageView> imageViews;

    /**
     * Start as empty arrays, so the layout loops run zero times until weights are supplied.
     */
    private int[] colWights = new int[0];
    private int[] rowWights = new int[0];

    /**
     * The gap before column or row i is entry i-1; index 0 never gets a divider margin.
     */
    private int[] colDivideMargins = new int[0];
    private int[] rowDivideMargins = new int[0];
    private int marginTop,marginLeft,marginBottom,marginRight;

    /**
     * Each entry supplies the value Glide loads into the view at the same index.
     */
    private List<DecorationEntity.DecorationDetail> detailList;

    public CustomerOnePlusNView(Context context) {
        super(context);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Rebuilds the list on every call; a count above five returns early and leaves the list empty.
     */
    public void setItemCount(int itemCount){
        imageViews = new ArrayList<>(itemCount);
        if(itemCount > 5){
            return;
        }
        for (int i= 0; i< itemCount; i++){
            ImageView imageView = new ImageView(getContext());
            // Position i receives the id stored under key i+1, so view 0 gets onePlusNImage1.
            imageView.setId(idMap.get(i+1));
            imageViews.add(imageView);
        }
    }


    public void setDetailList(List<DecorationEntity.DecorationDetail> detailList) {
        this.detailList = detailList;
        if(null!= detailList){
            setItemCount(detailList.size());
        }
    }

    public void setMargin(int left,int top,int bottom,int right){
        this.marginTop = top;
        this.marginLeft = left;
        this.marginBottom = bottom;
        this.marginRight = right;
    }
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Copies both arrays, so later changes to the caller's arrays have no effect; a null weights
     * array keeps the previous weights, and omitting margins stores an empty array.
     */
    public void setColWights(int[] weights,int... divideMargins){
        if(null != weights){
            colWights = Arrays.copyOf(weights,weights.length);
        }

        if(null!= divideMargins){
            colDivideMargins = Arrays.copyOf(divideMargins,divideMargins.length);
         }
    }

    public void setRowWights(int[] weights,int... divideMargins){
        if(null != weights){
            rowWights = Arrays.copyOf(weights,weights.length);
        }

        if(null!= divideMargins){
            rowDivideMargins = Arrays.copyOf(divideMargins,divideMargins.length);
        }
    }

    /**
     * Returns early when either array is null or has one entry; otherwise it throws when there are
     * at least as many margins as weights, so weights {1,2,1} allow at most two margins.
     */
    private void check(int[] weights,int... divideMargins){
        if(null==weights ||null == divideMargins ||weights.length == 1 || divideMargins.length == 1){
            return;
        }
        if(divideMargins.length >= weights.length){
            throw new RuntimeException("error ，divide length can not = weights length");
        }
    }


    public void create(int height){
        if(null != imageViews){
            // The cast requires that this view's layout params are ConstraintLayout.LayoutParams,
            // which holds when its parent is a ConstraintLayout.
            ConstraintLayout.LayoutParams params =  (ConstraintLayout.LayoutParams)getLayoutParams();
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
            params.topMargin = marginTop;
            params.bottomMargin = marginBottom;
            params.height = height;
            setLayoutParams(params);


            // Two or more row weights mean a multi-row arrangement, picked by the number of views:
            // 3, 4 or 5.
            if(rowWights.length > 1){
               switch (imageViews.size()){
                   case 3:
                       handOnePlusTwo();
                        break;
                   case 4:
                       handOnePlusThree();
                       break;
                   case 5:
                       handOnePlusFour();
                       break;
                       default:
               }

            }else{
               handSignalLineWights();
            }


            // The index check keeps views beyond the detail list without an image.
            for (int j = 0;j<imageViews.size();j++){
                ImageView imageView = imageViews.get(j);
                if(detailList!= null && j < detailList.size()){
                    //加载图片
                    Glide.with(getContext())
                            .load(detailList.get(j).getValue())
                            .into(imageView);

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }

        }
    }

    private void handOnePlusFour(){




    }


    private void handOnePlusThree(){




    }

    /**
     * Column 0 holds one full-height image; each later column stacks images 1 and up vertically,
     * each sized by a row weight and anchored to the right of image 0. For example, rowWights
     * {1,1} with rowDivideMargins {4} gives image 1 no top margin, while image 2 gets a top margin
     * of 4 and sits below image 1.
     */
    private void handOnePlusTwo(){
        for (int i =0;i<colWights.length;i++){

            int colW = colWights[i];

            int leftMargin = 0;
            if(i-1>=0 &&i-1<colDivideMargins.length ){
                leftMargin = colDivideMargins[i-1];
            }

            if(i>0){
                for (int j =0;j<rowWights.length;j++){
                    int rowW = rowWights[j];
                    int topMargin = 0;
                    if(j-1 >=0 && j-1 < rowDivideMargins.length){
                        topMargin = rowDivideMargins[j-1];
                    }
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT,0);
                    params.topMargin = topMargin;
                    params.verticalWeight = rowW;

                    if(j>0){
                        // imageViews.get(j) is the view added in the previous pass, because row j
                        // adds view j+1.
                        params.topToBottom = imageViews.get(j).getId();
                    }
                    params.leftToRight = imageViews.get(0).getId();
                    params.leftMargin = leftMargin;

                    addView(imageViews.get(j+1),params);
                }
            }else{
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
                params.leftMargin = leftMargin;
                params.horizontalWeight = colW;
                addView(imageViews.get(0),params);
            }
        }
    }



    /**
     * Builds a horizontal chain in which each view is tied to its neighbours or to the parent. For
     * example, colWights {1,2} with colDivideMargins {8} gives image 0 weight 1 and image 1 weight
     * 2, with a left margin of 8, so the remaining width is split 1:2.
     */
    private void handSignalLineWights(){
        for (int i =0;i<colWights.length;i++){

            int colW = colWights[i];

            int leftMargin = 0;
            if(i-1>=0 &&i-1<colDivideMargins.length ){
                leftMargin = colDivideMargins[i-1];
            }

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0,LayoutParams.MATCH_PARENT);
            params.leftMargin = leftMargin;
            params.horizontalWeight = colW;

            if(i>0){
                params.leftToRight = imageViews.get(i-1).getId();
            }else{
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            if(i<colWights.length-1){
                params.rightToLeft = imageViews.get(i+1).getId();
            }else{
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }

            addView(imageViews.get(i),params);
        }
    }

}
