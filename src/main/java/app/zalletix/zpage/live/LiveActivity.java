/*
 * The live room page. Startup is a chain: initData asks for the live config, onLiveConfigSuccess
 * initialises the SDK and enters room liveId, and enterLive stores the room, starts FLV playback,
 * and asks for the like count and the product list. Sending messages and opening products both
 * need the room, so they do nothing before entering. Close and back both go through leave: a room
 * that was never entered finishes at once, and an entered room asks the presenter to leave, and
 * the page finishes in leaveLive. onDestroy stops the player and releases the video view.
 */
package app.zalletix.zpage.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.zpage.live.adapter.LiveMsgAdapter;
import app.zalletix.zpage.live.contact.LiveContact;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.live.presenter.LivePresenter;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间: 取直播配置并初始化 SDK，进入直播（extra "liveId"）后播放直播流，显示点赞数和消息，
 * 可发消息、看直播商品（点商品进详情，详情页继续小窗播放）；关闭时先离开直播间。
 */
public class LiveActivity extends BaseActivity implements LiveContact.View {

    private LivePresenter presenter;
    /**
     * 0 when the "liveId" extra is missing.
     */
    private int liveId;
    /**
     * Null until enterLive runs; it marks whether the room was entered, which gates sending, the
     * product list and leave.
     */
    private LiveBean liveBean;

    private TXCloudVideoView videoView;
    private TXLivePlayer livePlayer;
    private TextView tvTitle;
    private TextView tvLike;
    private RecyclerView rvMsg;
    /**
     * Newest message first, at index 0.
     */
    private final List<String> msgList = new ArrayList<>();
    private LiveMsgAdapter msgAdapter;
    /**
     * Replaced whenever showShopList(CommondEntity) runs. The dialog takes whatever list exists
     * when it opens, so opening it before the products arrive shows an empty list.
     */
    private List<CategoryCommoditiesResult.ListBean> shopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_live, 0);
    }

    @Override
    public void initView() {
        super.initView();
        liveId = getIntent().getIntExtra("liveId", 0);
        videoView = findViewById(R.id.video_view);
        tvTitle = findViewById(R.id.tv_live_title);
        tvLike = findViewById(R.id.tv_live_like);
        rvMsg = findViewById(R.id.rv_live_msg);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A reversed layout draws position 0 at the bottom. Together with inserting at index 0,
        // this puts the newest message at the bottom, like a chat.
        manager.setReverseLayout(true);
        rvMsg.setLayoutManager(manager);
        msgAdapter = new LiveMsgAdapter(msgList);
        rvMsg.setAdapter(msgAdapter);

        findViewById(R.id.iv_live_close).setOnClickListener(v -> leave());
        findViewById(R.id.tv_live_send).setOnClickListener(v -> showSendMsg());
        findViewById(R.id.tv_live_shop).setOnClickListener(v -> showShopList());
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new LivePresenter(this, this);
        presenter.getLiveConfig();
    }

    @Override
    public void onLiveConfigSuccess(LiveConfigBean bean) {
        // The SDK is initialised with the fetched config before the room is entered.
        presenter.initLiveSDK(bean);
        presenter.getEnterLive(liveId);
    }

    @Override
    public void enterLive(LiveBean bean) {
        liveBean = bean;
        tvTitle.setText(bean.getTitle());
        livePlayer = new TXLivePlayer(this);
        livePlayer.setPlayerView(videoView);
        livePlayer.startPlay(bean.getPlayUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        presenter.getLike(liveId, bean.getGroupId());
        String storeId = Constants.getStoreId();
        // The store id is used only when it is non-empty and all digits; otherwise 0 is sent. For
        // example, "12" gives 12, while "" or "A1" give 0.
        presenter.getShopList(TextUtils.isEmpty(storeId) || !TextUtils.isDigitsOnly(storeId) ? 0 : Integer.parseInt(storeId), liveId);
    }

    @Override
    public void enterLiveError(String errorCode, String errorMsg) {
        // Shows the server's message when there is one and a default text otherwise; the page
        // closes either way.
        ToastCenter.init().showCenter(TextUtils.isEmpty(errorMsg) ? "进入直播间失败" : errorMsg);
        finish();
    }

    @Override
    public void showShopList(CommondEntity bean) {
        // A null entity or a null list becomes an empty list. The button shows the count, so 5
        // products read "商品(5)".
        shopList = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
        ((TextView) findViewById(R.id.tv_live_shop)).setText("商品(" + shopList.size() + ")");
    }

    @Override
    public void onLikeSuccess(int liveLike) {
        // For example, 120 shows as "120点赞".
        tvLike.setText(liveLike + "点赞");
    }

    @Override
    public void leaveLive() {
        // The actual close for an entered room, called after the leave request.
        finish();
    }

    private void showSendMsg() {
        if (liveBean == null) return;
        SendMsgDialog dialog = DialogUtils.getInstance().getSendMsgDialog();
        // Each sent text goes to the presenter and is inserted at the top of the local list right
        // away, without waiting for the send result.
        dialog.setOnSendMsgListener(text -> {
            presenter.sendMsg(liveId, text);
            msgList.add(0, text);
            msgAdapter.notifyDataSetChanged();
            // Position 0 is the newest message, which the reversed layout draws at the bottom.
            rvMsg.scrollToPosition(0);
        });
        dialog.show(getSupportFragmentManager(), "sendMsg");
    }

    private void showShopList() {
        if (liveBean == null) return;
        // 直播流地址交给商品列表，从列表进详情时小窗继续播放
        ShopListDialog dialog = DialogUtils.getInstance().getShopListDialog(liveBean.getPlayUrl());
        // Uses the product list held at the moment the dialog opens.
        dialog.setList(shopList);
        dialog.show(getSupportFragmentManager(), "shopList");
    }

    @Override
    public void onBackPressed() {
        // Back uses the same path as the close button, so an entered room reports leaving instead
        // of closing at once.
        leave();
    }

    /**
     * 进过直播间的先通知离开（成功后关闭），没进去的直接关闭
     */
    private void leave() {
        if (liveBean == null) {
            finish();
        } else {
            presenter.getLeaveLive(liveId);
        }
    }

    @Override
    protected void onDestroy() {
        // A player exists only if enterLive ran; videoView is released as well before the base
        // class tears down.
        if (livePlayer != null) livePlayer.stopPlay(true);
        videoView.onDestroy();
        super.onDestroy();
    }
}
