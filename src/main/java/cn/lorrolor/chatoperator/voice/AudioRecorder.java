/*
 * Records microphone audio as AMR-NB at 8 kHz into a file under the shared audio directory, named
 * from the given path plus ".amr". start checks external storage and the parent directory before
 * it configures and starts the recorder. stop stops and releases the recorder and returns the
 * elapsed seconds. The MediaRecorder is created with the object and set to null when stopped,
 * after which getAmplitude returns 0.
 */
package cn.lorrolor.chatoperator.voice;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.File;

/**
 * 【语音录制类】
 */
public class AudioRecorder {

    private final static int SAMPLE_RATE_IN_HZ = 8000; // 8KHz 声音进行采样
    private volatile MediaRecorder mMediaRecorder = new MediaRecorder();
    private final String mFilePath;
    private long mStartTime = 0L;

    /**
     * True only between a successful startRecord and the next stopRecord.
     */
    private boolean isReadyToRecoder=false;//是否准备好录制

    /**
     * 【语音录制类】
     * @param path path
     */
    public AudioRecorder(String path) {
        // The full output path is resolved once, at construction.
        mFilePath = sanitizePath(path);
    }

    /**
     * 【语音录制类】
     * @return 路径
     */
    public String start() throws RecordInterceptByPermissionException {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            // An empty string signals that recording did not start, and no exception is thrown.
            return "";
        }

        File directory = new File(mFilePath).getParentFile();
        // Creates any missing parent directories; if the path has no parent or mkdirs fails, it
        // returns "" without touching the recorder.
        return directory != null && (directory.exists() || directory.mkdirs()) ? startRecord() : "";
    }

    /**
     * 【语音录制类】
     * @return 时间
     */
    public float stop() {
        stopRecord();
        // Seconds since recording started, clamped at zero; for example, 2500 ms gives 2.5.
        return Math.max((System.currentTimeMillis() - mStartTime)/1000.0f, 0);
    }

    /**
     * 【语音录制类】
     * @return true=正在录制
     */
    public boolean isRecording() {
        return isReadyToRecoder;
    }

    /**
     * 【语音录制类】
     * @return 当前最大振幅
     */
    public double getAmplitude() {
        try {
            // Returns the peak amplitude sampled since the previous call; an exception, such as
            // one thrown when the recorder is not in a recording state, yields 0.
            return mMediaRecorder == null ? 0 : (double)mMediaRecorder.getMaxAmplitude();
        } catch (Exception e) {
            return 0.0D;
        }
    }

    private String sanitizePath(String path) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil==null){
            // Without the shared util the path is empty, so start finds no parent directory and
            // returns "".
            return "";
        }
        String fileName;
        if (!TextUtils.isEmpty(path)) {
            fileName=path+".amr";
        } else {
            // An empty or null name is used as is; string concatenation turns null into the text
            // "null".
            fileName=path;
        }

        return globalUtil.audiodir+fileName;
    }

    /**
     * 【语音录制类】
     * @return 录制路径
     */
    private synchronized String startRecord() throws RecordInterceptByPermissionException {
        try {
            // MediaRecorder requires source, format and encoder, then the output file, then
            // prepare and start, in this order.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setAudioSamplingRate(SAMPLE_RATE_IN_HZ);
            mMediaRecorder.setOutputFile(this.mFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mStartTime = System.currentTimeMillis();
            isReadyToRecoder=true;
            return mFilePath;
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure surfaces as this checked exception, and the recording flag stays
            // false.
            throw new RecordInterceptByPermissionException();
        }
    }

    private synchronized void stopRecord() {
        try {
            if (mMediaRecorder != null) {
                isReadyToRecoder=false;
                try {
                    // stop throws if no valid audio was captured; the finally block still resets
                    // and releases the native recorder.
                    mMediaRecorder.stop();
                } finally {
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    // Null marks the recorder as released, so later stop and getAmplitude calls
                    // skip it.
                    mMediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class RecordInterceptByPermissionException extends Exception {
    }
}
