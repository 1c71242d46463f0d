/*
 * Shows a dialog listing voice-recording attachments, one row per item, with the call time and
 * duration, a play button and a download button. Playing works only on a local copy whose path is
 * built from SdCardCacheDirUtils.voicePath and the attachment name. When that file is absent, the
 * host is asked through OnDownVoice to fetch it. Handlers that have been clicked are kept in a map
 * keyed by file path, so a rebound row can reuse a handler that is still playing or paused, and
 * the dismiss listener can stop them all. An attachment passed to setDetailList makes its matching
 * row click its own play button once when the row is bound.
 */
package com.evletix.renewal.fragment.insurance.Util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bo.AttachBO;

import com.evletix.renewal.fragment.insurance.Mod.MediaPlayerHandler;
import com.evletix.renewal.fragment.insurance.Mod.RecordFile;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.evletix.sys.util.SdCardCacheDirUtils;
import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.TPLDateTool;
import com.evletix.sys.util.adr.NetWorkUtils;
import com.evletix.sys.widgets.dialog.DialogHelper;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 明细录音界面
 */
@SuppressLint("ValidFragment")
public class HistoryDetailVoice extends BaseDialogFragment {
    /**
     * 录音数据
     */
    private List<AttachBO> voiceDateList = new ArrayList<AttachBO>();
    /**
     * Found in initWidgets and given its adapter in initWidgetsEvent.
     */
    private ListView HistoryDetailVoiceLvShow;
    /**
     * Host callback that performs the actual fetch; while it is null, download and
     * play-of-missing-file requests end after any network prompt and send nothing.
     */
    private OnDownVoice mOnDownVoice;
    private PopupWindow pop;
    /**
     * 录音播放
     */
    private MediaPlayerHandler mMediaPlayerHandler = null;
    /**
     * Keyed by the full local path; entries are added only by play clicks and are removed all
     * together on dismiss.
     */
    private final Map<String, MediaPlayerHandler> mPlayerHandlers = new HashMap<String, MediaPlayerHandler>();
    private View view;
    private LayoutInflater inflater;
    /**
     * Attachment whose row should start playing on its own; set to null after the first matching
     * bind so the click fires only once.
     */
    private AttachBO mAttachBO;
    private DetailAdapter mDetailAdapter;

    public HistoryDetailVoice() {
        super();
    }

    /**
     * 下载声音回调
     *
     * @param mOnDownVoice
     */
    public void setOnDownVoice(OnDownVoice mOnDownVoice) {
        this.mOnDownVoice = mOnDownVoice;
    }

    /**
     * @desc 设置录音数据
     */
    public void setDetailList(List<AttachBO> voiceDateList, AttachBO mAttachBO) {
        this.voiceDateList = voiceDateList;
        this.mAttachBO = mAttachBO;
        if (mDetailAdapter != null) {
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initStyle() {

    }

    @Override
    protected void initWidgets() {
        // Depends on oninitCenterView having already stored the inflated layout in view.
        HistoryDetailVoiceLvShow = (ListView) view.findViewById(R.id.HistoryDetailVoiceLvShow);
    }

    @Override
    protected void initWidgetsBackground() {

    }

    @Override
    protected void initWidgetsEvent() {
        // From here on, setDetailList also refreshes the list.
        mDetailAdapter = new DetailAdapter();
        HistoryDetailVoiceLvShow.setAdapter(mDetailAdapter);
    }

    @Override
    protected void initWidgetsData() {
        setDialogDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
            @Override
            public void OnDialogDismiss() {
                // On dismiss, every started handler, playing or paused, is stopped.
                // Refreshing the adapter rebinds the rows so their play icons are reset.
                for (MediaPlayerHandler handler : mPlayerHandlers.values()) {
                    if (handler.getRecordFile().isPlaying() || handler.getRecordFile().isPausePlaying()) {
                        handler.stopPlaying();
                    }
                }
                mPlayerHandlers.clear();
                mDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected View oninitCenterView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // Inflated without a parent and kept in view for initWidgets.
        view = inflater.inflate(R.layout.historydetailvoice_layout, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The close control and title come from the base dialog and are set again on each resume.
        dialogClose.setVisibility(View.VISIBLE);
        titleTv.setText("录音文件");
    }

    private class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows zero rows; getItem and getView still expect a non-null list.
            return voiceDateList == null ? 0 : voiceDateList.size();
        }

        @Override
        public Object getItem(int position) {
            return voiceDateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewhold;
            // Recycled rows keep their ViewHold in the tag, so the findViewById lookups run only
            // when a row view is first created.
            if (convertView == null) {
                viewhold = new ViewHold();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.historydetailvoicelvshow_itemlayout, null);
                viewhold.historydetailvoice_img = (ImageView) convertView
                        .findViewById(R.id.historydetailvoice_img);
                viewhold.historydetailvoice_name = (TextView) convertView
                        .findViewById(R.id.historydetailvoice_name);
                viewhold.historydetailvoice_time = (TextView) convertView
                        .findViewById(R.id.historydetailvoice_time);
                viewhold.historydetailvoice_down = (Button) convertView
                        .findViewById(R.id.historydetailvoice_down);
                viewhold.historydetailvoice_play = (Button) convertView
                        .findViewById(R.id.historydetailvoice_play);
                convertView.setTag(viewhold);
            } else {
                viewhold = (ViewHold) convertView.getTag();
            }

            final AttachBO mAttachBO = voiceDateList.get(position);
            // getTelBO() must be non-null for every attachment; a missing call time leaves the
            // name blank.
            if (mAttachBO.getTelBO().getCallOutTime() != null) {
                viewhold.historydetailvoice_name.setText(TPLDateTool.dataFormat(mAttachBO.getTelBO().getCallOutTime()));
            } else {
                viewhold.historydetailvoice_name.setText("");
            }
            if (!StringUtils.isBlank("" + mAttachBO.getTelBO().getFileDuration())) {
                // Shows the duration followed by a closing quotation mark as the seconds sign.
                viewhold.historydetailvoice_time.setText(mAttachBO.getTelBO().getFileDuration() + "“");
            } else {
                viewhold.historydetailvoice_time.setText("");
            }
            // mkdir creates only the last directory level, and its result is not checked.
            File voiceDir = SdCardCacheDirUtils.getVoiceDir();
            if (!voiceDir.exists()) {
                voiceDir.mkdir();
            }

            // Whether this file exists decides both buttons' behavior: play versus fetch, and
            // plain download versus a confirm-redownload prompt.
            final File file = new File(SdCardCacheDirUtils.voicePath
                    + mAttachBO.getAttName());
            // A handler that is still playing or paused for this file is reused; otherwise a new
            // handler is built on this bind.
            MediaPlayerHandler active = mPlayerHandlers.get(file.getPath());
            final MediaPlayerHandler playerHandler;
            if (active != null && (active.getRecordFile().isPlaying() || active.getRecordFile().isPausePlaying())) {
                playerHandler = active;
            } else {
                // A throwaway handler reads the duration into the RecordFile, and a second handler
                // wrapping the same RecordFile is the one the row uses.
                RecordFile rf = new RecordFile(file.getPath());
                rf.setDuration(new MediaPlayerHandler(rf).getDuration());
                playerHandler = new MediaPlayerHandler(rf);
            }
            //监测当前的录音文件播放状态
            if (playerHandler.getRecordFile().isPlaying()) {
                viewhold.historydetailvoice_play
                        .setBackgroundResource(R.drawable.visitrecording_pause);
            } else {
                viewhold.historydetailvoice_play
                        .setBackgroundResource(R.drawable.visitrecording_play);
            }
            //设置播放完成后的回调
            final ViewHold hold = viewhold;
            // The listener writes to the holder captured at this bind, which resets the play icon
            // when playback ends.
            playerHandler
                    .setOnCompletPlayingListener(new MediaPlayerHandler.OnCompletPlayingListener() {
                        @Override
                        public void onCompletPlaying() {
                            hold.historydetailvoice_play
                                    .setBackgroundResource(R.drawable.visitrecording_play);
                        }
                    });
            //设置播放事件
            viewhold.historydetailvoice_play
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            // Without a local file, a play click becomes a fetch request with
                            // isDown false and player true, so the mobile-data prompt asks about
                            // playing.
                            if (file.exists()) {
                                // Remembers the clicked handler so the dismiss listener can
                                // stop it, including when several rows were started.
                                mMediaPlayerHandler = playerHandler;
                                mPlayerHandlers.put(file.getPath(), playerHandler);
                                // Three-way toggle. Playing pauses and shows the play icon. Paused
                                // resumes, and any other state starts from the beginning; both
                                // show the pause icon.
                                if (playerHandler.getRecordFile().isPlaying()) {
                                    playerHandler.pausePlaying();
                                    hold.historydetailvoice_play
                                            .setBackgroundResource(R.drawable.visitrecording_play);
                                } else {
                                    if (playerHandler.getRecordFile().isPausePlaying()) {
                                        playerHandler.goOnPlaying();
                                        hold.historydetailvoice_play
                                                .setBackgroundResource(R.drawable.visitrecording_pause);
                                    } else {
                                        playerHandler.startPlaying();
                                        hold.historydetailvoice_play
                                                .setBackgroundResource(R.drawable.visitrecording_pause);
                                    }
                                }
                            } else {
                                // Uses the row's attachment, which shadows the outer mAttachBO
                                // field.
                                donwnVoice(mAttachBO.getFileId(), false, true);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
            //设置下载事件
            viewhold.historydetailvoice_down
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // For an existing file only the right button asks for a new download
                            // (isDown true). Any other button closes the prompt without action.
                            if (file.exists()) {
                                DialogHelper
                                        .showSureAndCancelChoiceDialog(
                                                getActivity(),
                                                "提示信息",
                                                "该文件已经下载过，是否重新下载",
                                                "取消",
                                                "确定",
                                                new DialogHelper.DialogYesNoBtnClickBack() {
                                                    @Override
                                                    public void onYesNoButtonClick(int buttonTag) {
                                                        switch (buttonTag) {
                                                            case DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
                                                                donwnVoice(mAttachBO.getFileId(), true, false);
                                                                break;
                                                        }
                                                    }
                                                });

                            } else {
                                // Not downloaded yet, so the request is sent without a
                                // confirmation prompt.
                                donwnVoice(mAttachBO.getFileId(), true, false);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
            // Compares unboxed values because == on two Long objects compares references. The row
            // whose id matches the attachment passed to setDetailList gets one programmatic click.
            if (HistoryDetailVoice.this.mAttachBO != null && HistoryDetailVoice.this.mAttachBO.getFileId().longValue() == mAttachBO.getFileId().longValue()) {
                // Cleared before the click so later rebinds of this row or any other do not
                // trigger it again. performClick runs the play listener attached just above.
                HistoryDetailVoice.this.mAttachBO = null;
                viewhold.historydetailvoice_play.performClick();
            }
            return convertView;
        }

        /**
         * @desc 下载语音
         */
        private void donwnVoice(final Object fileId, final Boolean isDown, boolean player) {
            // With no network the user is only told to set one up. On any network other than WiFi
            // a confirmation comes first, and only its right button sends the request. On WiFi the
            // request is sent at once.
            if (NetWorkUtils.getAPNType() == NetWorkUtils.NetWorkType.NoNet) {
                DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息",
                        "请设置网络!", "取消", "确定", new DialogHelper.DialogYesNoBtnClickBack() {
                            @Override
                            public void onYesNoButtonClick(int buttonTag) {
                                // 仅提示，不做处理
                            }
                        });
            } else {
                if (NetWorkUtils.getAPNType() != NetWorkUtils.NetWorkType.WIFI) {
                    String content = "";
                    // player selects the wording: false asks about continuing a download, true
                    // asks about continuing playback.
                    if (!player) {
                        content = "当前为2G/3G/4G网络，是否继续下载？";
                    } else {
                        content = "当前为2G/3G/4G网络，是否继续播放？";
                    }
                    DialogHelper.showSureAndCancelChoiceDialog(getActivity(), "提示信息",
                            content, "取消", "确定", new DialogHelper.DialogYesNoBtnClickBack() {
                                @Override
                                public void onYesNoButtonClick(int buttonTag) {
                                    switch (buttonTag) {
                                        case DialogHelper.DialogYesNoBtnClickBack.RIGHT_BUTTON_TAG:
                                            if (mOnDownVoice != null) {
                                                Message msg = new Message();
                                                Bundle bundle = new Bundle();
                                                // fileId must be a Long. Another type throws
                                                // ClassCastException, and null throws
                                                // NullPointerException when unboxed for putLong.
                                                bundle.putLong("FileId", (Long) fileId);
                                                bundle.putBoolean("isDown", isDown);
                                                msg.obj = bundle;
                                                mOnDownVoice.onDownVoice(msg);
                                            }
                                            break;
                                    }
                                }
                            });
                } else {
                    // Same Message as in the mobile-data branch: obj holds a Bundle with "FileId"
                    // as a long and "isDown" as a boolean.
                    if (mOnDownVoice != null) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putLong("FileId", (Long) fileId);
                        bundle.putBoolean("isDown", isDown);
                        msg.obj = bundle;
                        mOnDownVoice.onDownVoice(msg);
                    }
                }
            }
        }

        /**
         * Caches the row's child views so recycled rows skip the lookups.
         */
        class ViewHold {
            ImageView historydetailvoice_img;
            TextView historydetailvoice_name;
            TextView historydetailvoice_time;
            Button historydetailvoice_down;
            Button historydetailvoice_play;
        }
    }

    /**
     * Receives fetch requests; the host reads the file id and the isDown flag from the Bundle in
     * the Message obj.
     */
    public interface OnDownVoice {
        public void onDownVoice(Message obj);
    }
}
