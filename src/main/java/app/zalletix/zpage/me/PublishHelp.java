/*
 * Supports a review-publishing screen with tag choices driven by star ratings. dealPick shows a
 * tag group for each low rating and fills it with tags whose clicks toggle selection. dealCommit
 * later gathers the names of the selected ContentBean tags, and listToString joins them with
 * commas. The ContentBean lists are shared between the tag adapters and dealCommit, so the
 * selections made by clicking are what dealCommit reads back. The class keeps no state apart from
 * its lazily created shared instance.
 */
package app.zalletix.zpage.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ContentBean;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.ListUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PublishHelp {

    private static PublishHelp instance;


    /**
     * Checks for null twice, outside and inside the class lock, so the lock is taken only while no
     * instance exists yet.
     */
    public static PublishHelp getInstance() {

        if (instance == null) {
            synchronized (PublishHelp.class) {
                if (instance == null) {
                    instance = new PublishHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only for a rating of three stars or fewer, zero included, and appends to commits
     * without clearing it; a rating of 4 adds nothing.
     */
    public void dealCommit (List<String> commits, RatingBar ratingBar, List <ContentBean> list){
        if (ratingBar.getStart() <= 3    ){
            if (ListUtils.isEmpty(list)) return;
            for (ContentBean i : list) {
                if (i.getSelect()){
                    commits.add(i.getName());
                }
            }
        }
    }

    /**
     * Separators go between items only: ["a", "b", "c"] gives "a,b,c", and a null or empty list
     * gives an empty string.
     */
    public String listToString(List<String> list) {

        StringBuilder sb = new StringBuilder();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }

            }
        }
        return sb.toString();
    }


    /**
     * Each tag starts from its bean's select flag, and a click flips the view and writes the new
     * state back into the same bean.
     */
    private TagAdapter dealAlternative(final Context context, final List<ContentBean> contentBeanList) {

        return new TagAdapter<ContentBean>(contentBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, ContentBean s) {

                View v = LayoutInflater.from(context).inflate(R.layout.item_publish_activity, parent, false);
                TextView tabText = v.findViewById(R.id.tab_text);
                tabText.setText(contentBeanList.get(position).getName());
                tabText.setSelected(contentBeanList.get(position).getSelect());

                tabText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabText.setSelected(!tabText.isSelected());
                        contentBeanList.get(position).setSelect(tabText.isSelected());
                    }
                });
                return v;
            }

        };

    }

    /**
     * Each group is shown only for a rating of 1 to 3 and hidden for 0 or above 3; with ratings 2,
     * 5 and 0, only the first group appears. An empty list leaves a shown group's adapter
     * untouched.
     */
    public void dealPick(Context context, RatingBar srbI, TagFlowLayout tfliI, List<ContentBean> cbL1,
                         RatingBar srbF, TagFlowLayout tfliF, List<ContentBean> cbL2,
                         RatingBar srbS, TagFlowLayout tfliS, List<ContentBean> cbL3) {

        if (srbI.getStart() > 3 || srbI.getStart() == 0) {
            tfliI.setVisibility(View.GONE);
        } else {
            tfliI.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL1)) {
                tfliI.setAdapter(dealAlternative(context,cbL1));
            }
        }

        if (srbF.getStart() > 3  || srbF.getStart() == 0  ) {
            tfliF.setVisibility(View.GONE);
        } else {
            tfliF.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL2)) {
                tfliF.setAdapter(dealAlternative(context,cbL2));
            }
        }

        if (srbS.getStart() > 3 || srbS.getStart() == 0) {
            tfliS.setVisibility(View.GONE);
        } else {
            tfliS.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL3)) {
                tfliS.setAdapter(dealAlternative(context,cbL3));
            }
        }
    }

    /**
     * Applies the same rule as the three-group form to two rating and tag groups.
     */
    public void dealPick(Context context, RatingBar srbI, TagFlowLayout tfliI, List<ContentBean> cbL1,
                         RatingBar srbF, TagFlowLayout tfliF, List<ContentBean> cbL2) {

        if (srbI.getStart() > 3 || srbI.getStart() == 0) {
            tfliI.setVisibility(View.GONE);
        } else {
            tfliI.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL1)) {
                tfliI.setAdapter(dealAlternative(context,cbL1));
            }
        }

        if (srbF.getStart() > 3  || srbF.getStart() == 0  ) {
            tfliF.setVisibility(View.GONE);
        } else {
            tfliF.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL2)) {
                tfliF.setAdapter(dealAlternative(context,cbL2));
            }
        }
    }


    /**
     * Visibility here depends only on whether the string list has entries, not on any rating.
     */
    public void dealPick(Context context, TagFlowLayout tfli, List<String> cbL1) {

        if (ListUtils.isEmpty(cbL1)) {
            tfli.setVisibility(View.GONE);
        } else {
            tfli.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cbL1)) {
                tfli.setAdapter(dealAlternativeAdapter(context,cbL1));
            }
        }

    }

    /**
     * Clicks toggle only the view's selected state; nothing records it in the list, so these
     * selections cannot be read back from it.
     */
    private TagAdapter dealAlternativeAdapter(final Context context, final List<String> contentBeanList) {

        return new TagAdapter<String>(contentBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                View v = LayoutInflater.from(context).inflate(R.layout.item_publish_activity, parent, false);
                TextView tabText = v.findViewById(R.id.tab_text);
                tabText.setText(contentBeanList.get(position));

                tabText.setOnClickListener(v1 -> tabText.setSelected(!tabText.isSelected()));
                return v;
            }

        };

    }

}
