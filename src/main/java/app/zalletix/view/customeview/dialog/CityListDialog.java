/*
 * Shows a full-screen city picker. It lists all cities grouped by the first pinyin letter, below a
 * header with the located city and hot cities, and has a search box whose results replace the full
 * list. The presenter created in init fetches hot cities and search results and hands them back
 * through showHotDataList and getCitySearchList, which this dialog implements as its view. A side
 * index bar scrolls the list to the first city of a letter. A row, a search hit, a hot tag and the
 * located city each dismiss the dialog and pass the chosen CityListBean to the listener set with
 * setOnUpdateListener.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.view.customeview.QuickIndexView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.ScreenUtils;
import app.draleria.maplocation.BaseMapLocation;
import app.draleria.maplocation.LocationCenter;
import app.draleria.maplocation.OnceLocationBusiness;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BPSDK;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的Dialog
 */

public class CityListDialog extends BaseDialog implements View.OnClickListener, BaseView, CityListView {

    /**
     * Receives the chosen city; each selection path calls it with no null check, so
     * setOnUpdateListener must run before the user can pick.
     */
    private CityListChangeInterface mCityUpdataNewChangeInterface;

    private QuickIndexView sortList;
    private LinearLayoutManager layoutManager;
    private RecyclerView citylistall;
    private LinearLayout layListAll;
    private TextView tvHeadCityName;
    private TextView tvAddress;
    private TagFlowLayout mFlowHotLayout;
    /**
     * Backing list for the hot-city tags; its indexes match the tag positions, which the tag click
     * handler uses to look up the bean.
     */
    private List<CityListBean> cityHotData = new ArrayList<>();
    /**
     * Names shown on the tags, rebuilt from cityHotData in the same order each time.
     */
    private List<String> hotTitles = new ArrayList<>();
    private CityListAllAdapter mCityListAdapter;
    private LinearLayout layListSearch;
    private RecyclerView citysearch;
    private EditText etInput;
    private ImageView ivClear;
    private LinearLayout llInput;
    /**
     * Trimmed text of the search box, read when search results arrive to decide whether to show
     * them or the full list.
     */
    private String mSearchName;
    /**
     * Computed in initHeadView as how many 13dp units fit across the screen after subtracting 30
     * pixels.
     */
    private int width;
    private SearchAdapter searchadapter;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Full city list as passed in; the adapter shows a letter heading only where neighbouring
     * letters differ, so cities with the same letter need to be adjacent.
     */
    private List<CityListBean> mData;
    private LinearLayout llHot;
    private CityListPresenter mCityListPresenter;

    /**
     * Set only by a successful location fix after reload; until then, tapping the header city name
     * does nothing.
     */
    private CityListBean locationCity;

    /**
     * The activity is kept because init casts it to RxAppCompatActivity for the presenter, so any
     * other Activity type fails there.
     */
    public CityListDialog(Activity activity, List<CityListBean> data) {
        super(activity);
        this.activity = activity;
        this.mData = data;
        contentView(R.layout.dialog_city_list_show);
        // contentView must come first, since init looks up views by id.
        init();
    }

    public void setOnUpdateListener(CityListChangeInterface mCityUpdataNewChangeInterface) {
        this.mCityUpdataNewChangeInterface = mCityUpdataNewChangeInterface;
    }

    public void init() {
        mCityListPresenter = new CityListPresenter(this, (RxAppCompatActivity) activity);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;   // 高度
        lp.gravity = Gravity.CENTER;
        // Makes the dialog window fill the screen.
        dialogWindow.setAttributes(lp);
        layListAll = findViewById(R.id.dialog_city_updata_new_lay_listall);
        ImageView ivClose=findViewById(R.id.iv_city_list_dialog_close);
        llInput = findViewById(R.id.ll_city_list_dialog_input);
        etInput = findViewById(R.id.et_city_list_dialog_input);
        ivClear = findViewById(R.id.iv_city_list_dialog_clear);
        tvAddress = findViewById(R.id.tv_city_list_dialog_address);
        TextView tvReload = findViewById(R.id.tv_city_list_dialog_reload);
        ivClose.setOnClickListener(this);
        llInput.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        // The clear button stays hidden until the user types.
        ivClear.setVisibility(View.GONE);

        sortList = findViewById(R.id.qiv_main_new);
        citylistall = findViewById(R.id.recy_city_all_change);
        layoutManager = new LinearLayoutManager(activity);
        citylistall.setLayoutManager(layoutManager);
        // Created with no data; intListdata supplies the list after initHeadView adds the header.
        mCityListAdapter = new CityListAllAdapter(null);
        citylistall.setAdapter(mCityListAdapter);
        citylistall.setHasFixedSize(true);

        layListSearch = findViewById(R.id.dialog_city_updata_new_lay_listsearch);
        citysearch = findViewById(R.id.recy_city_edit_change);
        searchadapter = new SearchAdapter(activity);
        citysearch.setAdapter(searchadapter);
        RecyclerView.LayoutManager searchlayoutManager = new LinearLayoutManager(activity);
        citysearch.setLayoutManager(searchlayoutManager);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchName = etInput.getText().toString().trim();
                ivClear.setVisibility(View.VISIBLE);
                mCityListPresenter.getCitySearchList(mSearchName);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initHeadView needs the adapter and the views found above, and setSortListener reads the
        // mData set in the constructor.
        initHeadView();
        intListdata();
        setSortListener();
    }

    /**
     * Prefix test that is true when ss starts with sub. A null or empty ss gives false. Example:
     * ss "Beijing" and sub "Bei" cut ss to "Bei", which matches.
     */
    private boolean myContains(String ss, String sub) {
        if (ss == null || "".equals(ss))
            return false;
        if (ss.length() < sub.length())
            return false;
        ss = ss.substring(0, sub.length());
        if (ss.equals(sub))
            return true;
        return false;

    }

    /**
     * Inflates the header with the list as parent but does not attach it, then adds it as the
     * adapter's single header, so city rows start at adapter position 1.
     */
    private void initHeadView() {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headview = LayoutInflater.from(activity).inflate(R.layout.head_city_list_dialog, citylistall, false);
        mCityListAdapter.addHeaderView(headview);
        tvHeadCityName = headview.findViewById(R.id.item_head_city_list_dialog_cityName);
        mFlowHotLayout = headview.findViewById(R.id.item_head_city_list_dialog_hots);
        llHot = headview.findViewById(R.id.ll_head_city_list_dialog_hot);
        int unitWidth = DimensUtil.dpToPixels(getContext(), 13);
        // Example: a first value of 1080 from ScreenUtils.getScreen, with 13dp equal to 39 pixels,
        // gives (1080 - 30) / 39 = 26 by integer division.
        width = (ScreenUtils.getScreen(activity)[0] - 30) / unitWidth;
        getHeadData();
        // Starts with the address and city name held by App.getContext(); a later location fix
        // overwrites both.
        tvAddress.setText(App.getContext().address);
        tvHeadCityName.setText(App.getContext().cityName);
        tvHeadCityName.setOnClickListener(this);
    }

    private void intListdata() {
        // Hot cities come back through showHotDataList; the full list is set right away from the
        // constructor data.
        mCityListPresenter.getHotCitys();
        mCityListAdapter.CityListAllSetData(mData);
        // This scroll listener only prints the drag and fling states and does not change the list.
        citylistall.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //recyclerview正在被拖拽
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //recyclerview正在依靠惯性滚动
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setSortListener() {

        sortList.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {

            @Override
            public void OnIndexChanged(String mCurrentWord) {

                // "#" from the index bar jumps to the top, where the header is; any other letter
                // scans mData for the first city with that first letter.
                if ("#".equals(mCurrentWord)) {
                    // 置顶
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // 定位到指定位置
                    for (int i = 0; i < mData.size(); i++) {
                        String word = mData.get(i).getCityPingyiFirst();
                        if (mCurrentWord.equals(word)) {
                            // Adds one for the single header view, so data index i is adapter
                            // position i+1; a letter with no city leaves the list where it is.
                            layoutManager.scrollToPositionWithOffset(i+1, 0);
                            break;
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_city_list_dialog_close:
                dismiss();
                break;
            // Focuses the input and asks the activity window to keep the soft keyboard visible,
            // then sends a tracking event.
            case R.id.ll_city_list_dialog_input:
                etInput.requestFocus();
                llInput.setVisibility(View.VISIBLE);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                BPSDK.getInstance().track(getContext(),"city_search_click");
                break;
            case R.id.iv_city_list_dialog_clear:
                etInput.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_city_list_dialog_reload:
                // Requests a fresh location; the result updates the header and address text and,
                // on success, sets locationCity.
                initLocation();
                break;
            case R.id.item_head_city_list_dialog_cityName:
                // Without a location fix since the dialog opened, the header city name cannot be
                // picked.
                if (locationCity != null) {
                    dismiss();
                    mCityUpdataNewChangeInterface.getCityDataNewChange(locationCity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading and error callbacks of the view interfaces do nothing here, so the current
     * display stays as it is.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(String msgStr) {

    }

    /**
     * Ignores the list it is given; this dialog shows only search and hot results from the
     * presenter.
     */
    @Override
    public void getCityList(List<CityBean> list) {

    }

    @Override
    public void getCitySearchList(List<CityListBean> list) {
        // Checks the latest typed text rather than the list. Example: text "Be" hides the full
        // list and shows the results; text "" clears the results and shows the full list again.
        if (mSearchName == null || "".equals(mSearchName)) {
            searchadapter.setData(null);
            layListAll.setVisibility(View.VISIBLE);
            layListSearch.setVisibility(View.GONE);
        } else {
            layListAll.setVisibility(View.GONE);
            layListSearch.setVisibility(View.VISIBLE);
            searchadapter.setData(list);
        }
    }

    @Override
    public void showHotDataList(List<CityListBean> cityHotList) {
        // An empty or missing hot list hides the whole hot section; otherwise its items are copied
        // into cityHotData before the tags are built.
        if (ListUtils.isEmpty(cityHotList)){
            llHot.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.VISIBLE);
            cityHotData.clear();
            cityHotData.addAll(cityHotList);
            setFlowLayoutData();
        }
    }

    public void getHeadData() {

    }

    /**
     * Rebuilds the tag titles from cityHotData in the same order, then sets a new tag adapter and
     * click handler, so a tag position indexes straight into cityHotData.
     */
    private void setFlowLayoutData() {
        if (cityHotData != null && cityHotData.size() > 0) {
            hotTitles.clear();
            for (int i = 0; i < cityHotData.size(); i++) {
                hotTitles.add(cityHotData.get(i).getName());
            }

            mFlowHotLayout.setAdapter(new TagAdapter<String>(hotTitles) {

                @Override
                public View getView(FlowLayout parent, int position, String title) {
                    // Uses the inflater fetched in initHeadView, which runs before getHotCitys is
                    // requested.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_head_city_list_dialog_hot,
                            parent, false);
                    tv.setText(title);
                    return tv;
                }

            });
            mFlowHotLayout.setOnTagClickListener((view, position, parent) -> {

                CityListBean cityListBean = cityHotData.get(position);
                BPSDK.getInstance().track(getContext(),"city_hot_click");
                mCityUpdataNewChangeInterface.getCityDataNewChange(cityListBean);
                dismiss();
                // Returning true marks the tag click as handled.
                return true;
            });
        }
    }

    /**
     * On success, builds locationCity from the fix's city name, with getCityType as its adcode,
     * and shows the city and address. On failure, the address shows a failure message and the
     * header falls back to the cached city name from Constants, leaving locationCity unchanged.
     */
    private void initLocation() {
        LocationCenter.getCenter().getLocation(activity, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation mapLocation) {
                locationCity = new CityListBean();
                locationCity.setName(mapLocation.getCity());
                locationCity.setAdcode(mapLocation.getCityType());
                tvHeadCityName.setText(mapLocation.getCity());
                tvAddress.setText(mapLocation.getAddressName());
            }

            @Override
            public void setFailAction() {
                tvAddress.setText("定位失败");
                tvHeadCityName.setText(Constants.getCacheCityName());
            }

            // Nothing happens when GPS needs to be switched on.
            @Override
            public void needOpenGps() {

            }
        });
    }

    public interface CityListChangeInterface {

        void getCityDataNewChange(CityListBean city);


    }

    /**
     * Lists search results; each row shows a city name and picks that city when tapped.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        private LayoutInflater inflater;
        private List<CityListBean> data;

        public SearchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_city_list_search_dialog_show, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            final CityListBean modularData = data.get(position);
            holder.tv.setText(modularData.getName());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    mCityUpdataNewChangeInterface.getCityDataNewChange(modularData);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, as set when the search text is empty, shows no rows.
            return data != null ? data.size() : 0;
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        public void setData(List<CityListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_dialog_change_show_search_text);
        }
    }

    /**
     * Shows the full city list below header views. Positions below the header count are headers,
     * and a later position p maps to mData index p minus the header count.
     */
    class CityListAllAdapter extends RecyclerView.Adapter {
        /**
         * Next view type to give a header; it grows by one per header, so each header gets its own
         * type, apart from the row types 0, 1 and 2.
         */
        private int BASE_ITEM_TYPE_HEADER = 10000000;
        private SparseArray<View> mHeaderViews;
        private Context context;
        private List<CityListBean> mData;

        public CityListAllAdapter(List<CityListBean> data) {
            this.mData = data;
            mHeaderViews = new SparseArray<>();
        }

        public void CityListAllSetData(List<CityListBean> data) {
            this.mData = data;
        }

        private RecyclerView.ViewHolder createHeaderFooterViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        private boolean isHeaderViewType(int viewType) {
            int position = mHeaderViews.indexOfKey(viewType);
            return position >= 0;
        }

        /**
         * Adding the same view twice is ignored, but the list is redrawn either way.
         */
        public void addHeaderView(View headerView) {
            if (mHeaderViews.indexOfValue(headerView) < 0) {
                mHeaderViews.put(BASE_ITEM_TYPE_HEADER++, headerView);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            if (isHeaderViewType(viewType)) {
                View headerView = mHeaderViews.get(viewType);
                return createHeaderFooterViewHolder(headerView);
            }
            // Types 0, 1 and 2 share one row layout; they differ only in which labels setItemDatas
            // shows.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list_dialog_show, parent, false);
            return new cityViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                // A header's type is the key stored in mHeaderViews, which isHeaderViewType finds
                // again in onCreateViewHolder.
                return mHeaderViews.keyAt(position);
            } else {
                if (position == mHeaderViews.size()) {
                    return 0;    // 第一个城市条目
                } else {
                    String word = mData.get((position - mHeaderViews.size()) - 1).getCityPingyiFirst();
                    String word1 = mData.get(position - mHeaderViews.size()).getCityPingyiFirst();
                    if (word.equals(word1)) {
                        return 1;    // 重复的abcd
                    } else {
                        return 2;    // 不重复的abcd
                    }
                }
            }
        }

        private boolean isHeaderPosition(int position) {
            return position < mHeaderViews.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header holders need no binding, because their view is filled by the dialog itself.
            if (isHeaderPosition(position)) return;
            position -= mHeaderViews.size();
            final CityListBean modularData = mData.get(position);
            // Recomputes the type from the adapter position, the same value getItemViewType
            // returned.
            setItemDatas((cityViewHolder) holder, modularData, getItemViewType(position + mHeaderViews.size()));
        }

        /**
         * Type 0 shows the letter title without the head; type 1 hides both so the row joins its
         * group; type 2 shows both, with the head marking a new group. Every type sets the title
         * and name text, and a tap on the name picks the city.
         */
        private void setItemDatas(cityViewHolder holder, final CityListBean modularData, int type) {
            if (type == 0) {
                holder.head.setVisibility(View.GONE);
                holder.title.setVisibility(View.VISIBLE);

            } else if (type == 1) {
                holder.head.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            } else if (type == 2) {
                holder.head.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
            }
            holder.title.setText(modularData.getCityPingyiFirst());
            holder.text.setText(modularData.getName());
            holder.text.setOnClickListener(v -> {
                dismiss();
                mCityUpdataNewChangeInterface.getCityDataNewChange(modularData);

            });

        }


        @Override
        public int getItemCount() {
            // With no data the count is zero, so the header is not shown either until data is set.
            return mData != null ? mData.size() + mHeaderViews.size() : 0;
        }
    }

    /**
     * Row holder whose three labels ButterKnife binds by id when it is constructed.
     */
    static class cityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_city_list_dialog_head)
        TextView head;
        @BindView(R.id.tv_item_city_list_dialog_title)
        TextView title;
        @BindView(R.id.tv_item_city_list_dialog_name)
        TextView text;

        cityViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
