/*
 * Pages a ViewPager through PicEntity items, each of which carries its own prebuilt main view.
 * instantiateItem adds that view to the container and, when the entity has a URL, loads the image
 * into the entity's image view through Decoration.dealPic. Entities without a main view get an
 * empty View instead. destroyItem removes whichever view was returned as the page key.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.List;

public class PicAndVideoPagerAdapter extends PagerAdapter {
    private List<PicEntity> views;

    public PicAndVideoPagerAdapter(List<PicEntity> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, so a view matches only its own key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views != null) {
            PicEntity entity = views.get(position);
            Context context = container.getContext();
            // Entities that are null or have no main view fall through to an empty placeholder
            // page below.
            if (entity != null && entity.getMainView() != null) {
                // The main view is added as it is; if it already has a parent, addView throws.
                container.addView(entity.getMainView());
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    if(entity.getImgView() == null){
                        // When there is no separate image view, the main view takes that role, and
                        // the cast below then needs the main view to be an ImageView.
                        entity.setImgView(entity.getMainView());
                    }
                    if(entity.getImgView() != null){
                        // A width and height of zero and null for both drawables are passed; how
                        // the loader treats them is up to Decoration.dealPic.
                        Decoration.dealPic(context,entity.getUrl(),(ImageView) entity.getImgView(),0,0,null,null);
                    }
                }
                return entity.getMainView();
            }
        }
        // An empty View is used for pages with no usable entity, so the pager still gets a view to
        // key and later remove.
        View emptyPage = new View(container.getContext());
        container.addView(emptyPage);
        return emptyPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (views != null) {
            container.removeView((View) object);
        } else {
            super.destroyItem(container, position, object);
        }
    }

}
