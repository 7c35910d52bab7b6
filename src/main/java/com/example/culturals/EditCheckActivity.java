/*
 * Lets the user edit one existing level ("check") of a circle and publish the changes. initData
 * reads the circle and check ids from the launching Intent, and initnetData fetches that level's
 * name, pass count, text, images and audio URL into the views. The user can then replay the audio,
 * record new audio through RecordingService, pick an audio file, or edit images and text in
 * EditImageActivity, and each of these replaces the shared item, filePath, imgurl and content
 * fields. The btnRecord label doubles as a mode flag: when it reads "发布作品" a click validates the
 * fields and calls updateData, otherwise it toggles recording.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.culturals.bean.FollowBean;
import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.customs.ExpandTextView;
import com.example.culturals.customs.ImgRecyclerAdpter;
import com.example.culturals.customs.ListViewForScrollView;
import com.example.culturals.record.RecordingItem;
import com.example.culturals.record.RecordingService;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.CommonAdapter;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.example.culturals.utils.UIUtil;
import com.example.culturals.utils.ViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditCheckActivity extends BaseActivity {


	/**
	 * Request code for EditImageActivity; its results arrive with resultCode 3, not RESULT_OK.
	 */
	private static final int REQUEST_CODE_EDIT_IMAGE = 2;
	@BindView(R.id.top_btn_left)
	TextView topBtnLeft;
	@BindView(R.id.top_btn_center)
	TextView topBtnCenter;
	@BindView(R.id.txt_content)
	ExpandTextView txtContent;
	@BindView(R.id.et_nickname)
	EditText etNickname;
	@BindView(R.id.mListView)
	ListViewForScrollView mListView;
	@BindView(R.id.record_audio_chronometer_time)
	Chronometer mChronometerTime;
	@BindView(R.id.current_progress_text_view)
	TextView currentProgressTextView;
	@BindView(R.id.file_length_text_view)
	TextView mFileLengthTextView;
	@BindView(R.id.seekbar)
	SeekBar mSeekBar;
	@BindView(R.id.ll_recording)
	LinearLayout llRecording;
	@BindView(R.id.iv_listen)
	ImageView ivListen;
	@BindView(R.id.iv_repeat)
	ImageView ivRepeat;
	@BindView(R.id.iv_choose)
	ImageView ivChoose;
	@BindView(R.id.ll_record_finish)
	LinearLayout llRecordFinish;
	@BindView(R.id.btn_record)
	TextView btnRecord;
	@BindView(R.id.btn_upload)
	TextView btnUpload;
	@BindView(R.id.ll_change_image)
	LinearLayout llChangeImage;
	@BindView(R.id.rl_change_image)
	RelativeLayout rlChangeImage;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.rl_nickname)
	RelativeLayout rlNickname;
	@BindView(R.id.edit_num)
	EditText editNum;
	@BindView(R.id.rl_set_num)
	RelativeLayout rlSetNum;
	@BindView(R.id.mActionBar)
	RelativeLayout mActionBar;
	@BindView(R.id.tvnum)
	TextView tvnum;
	private Context context = this;
	private BaseAdapter mAdpter;
	private Gson gson;
	private String cid;
	private String chid;
	/**
	 * Comma-joined image paths sent as imgPath; it starts empty so the joining loop in initnetData
	 * builds "a,b" rather than "nulla,b".
	 */
	private String imgurl = "";
	private String name;
	private String num;
	private String content;
	private String audioPath;
	private ImgRecyclerAdpter mImgAdpter;
	private RecordingItem item;
	/**
	 * Audio length in milliseconds sent as audioTime; set only by an audio pick or a recording
	 * event, not by the server load, which fills duration instead.
	 */
	private long elpased;
	long timeWhenPaused = 0;
	long minutes = 0;
	long seconds = 0;
	private static long mFileLength;
	private int level;
	private String nownum;
	/**
	 * True means the next onRecord call starts a recording; each record click flips it.
	 */
	private boolean mStartRecording = true;
	private String imgcompress;
	private String filePath;
	private MediaPlayer mMediaPlayer = null;
	private Handler mHandler = new Handler();

	/**
	 * Used both as the seek bar refresh period and as the double-click window for publishing.
	 */
	public static final long TIME_INTERVAL = 1000 ;
	/**
	 * Playback state before a listen click; stopPlaying resets it to false so the next click
	 * starts from the beginning.
	 */
	private boolean isPlaying = false;
	private long mLastClickTime = 0;
	private int count;
	private long duration;
	/**
	 * onActivityResult clears and refills this list in place instead of replacing it.
	 */
	private List<String> imgs = new ArrayList();
	private static final int REQUESTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_edit_check);
		// Enables onMessageCountEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// Views must be bound before initData, which writes to them immediately.
		ButterKnife.bind(this);
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// stopPlaying dereferences the player without a null check, so it is guarded here.
		if (mMediaPlayer != null) {
			stopPlaying();
		}
	}

	/**
	 * 设置listview
	 */
	private void setAdpter() {
		// The first call builds the adapter and attaches it; later calls only refresh it.
		if (mAdpter != null) {
			mAdpter.notifyDataSetChanged();
		} else {
			mAdpter = new CommonAdapter<String>(context,
					imgs, R.layout.item_img) {

				@Override
				public void convert(ViewHolder holder, String item) {
					ImageView ivImg = holder.getView(R.id.iv_img);
					// List items are server-relative paths, so the host prefix is added before
					// loading.
					Glide.with(context).load(MyConstants.HOST + item).into(ivImg);
				}
			};
			mListView.setAdapter(mAdpter);
		}

	}

	/**
	 * 初始化基础数据
	 */
	private void initData() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		Intent intent = getIntent();
		cid = intent.getStringExtra("cid");
		level = intent.getIntExtra("level", 0);
		nownum = intent.getStringExtra("num");
		topBtnCenter.setText("编辑第" + nownum + "关");
		chid = intent.getStringExtra("chid");
		initnetData();
		// Only level 4 shows the pass-count row; editNum is still read on publish at every level.
		if (level == 4) {
			rlSetNum.setVisibility(View.VISIBLE);
		}
	}

	// Play start/stop
	private void onPlay(boolean isPlaying) {
		// The argument is the state before the click: not playing with no player starts fresh, not
		// playing with a player resumes, playing pauses.
		if (!isPlaying) {
			//currently MediaPlayer is not playing audio
			if (mMediaPlayer == null) startPlaying(); //start from beginning
			else resumePlaying(); //resume the currently paused MediaPlayer

		} else {
			//pause the MediaPlayer
			pausePlaying();
		}
	}

	private void pausePlaying() {
		// Removing the runnable first stops the progress label from ticking while paused.
		mHandler.removeCallbacks(mRunnable);
		if (mMediaPlayer != null)
			mMediaPlayer.pause();
	}

	private void resumePlaying() {
		// Cleared before re-posting so a resume never runs two refresh chains at once.
		mHandler.removeCallbacks(mRunnable);
		if (mMediaPlayer != null)
			mMediaPlayer.start();
		updateSeekBar();
	}

	private void stopPlaying() {
		mHandler.removeCallbacks(mRunnable);
		// Stop, reset and release in order, then null so the next listen click goes through
		// startPlaying.
		mMediaPlayer.stop();
		mMediaPlayer.reset();
		mMediaPlayer.release();
		mMediaPlayer = null;
		mSeekBar.setProgress(mSeekBar.getMax());

		isPlaying = false;
		currentProgressTextView.setText("00:00");
		mSeekBar.setProgress(mSeekBar.getMax());
	}

	private void startPlaying() {
		mMediaPlayer = new MediaPlayer();
		try {

			// The path is either a host-prefixed server URL or a local file from recording or
			// picking.
			mMediaPlayer.setDataSource(item.getFilePath());
			// prepare() is synchronous, so getDuration is already valid for the seek bar maximum.
			mMediaPlayer.prepare();
			mSeekBar.setMax(mMediaPlayer.getDuration());
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mMediaPlayer.start();
				}
			});
		} catch (IOException e) {
			Log.e(";;;;;;;;", "prepare() failed");
		}

		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Completion releases the player and resets the UI, so the next listen click
				// starts from the beginning.
				stopPlaying();
			}
		});

		updateSeekBar();
	}


	private void updateSeekBar() {
		mHandler.postDelayed(mRunnable, TIME_INTERVAL);
	}

	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if (mMediaPlayer != null) {
				// Example: a position of 75300 ms gives 1 minute and 75 - 60 = 15 seconds, shown
				// as "01:15".
				int mCurrentPosition = mMediaPlayer.getCurrentPosition();
				mSeekBar.setProgress(mCurrentPosition);
				long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
				long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition)
						- TimeUnit.MINUTES.toSeconds(minutes);
				currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));

				// Reschedules itself only while a player exists; stopPlaying nulls it, which ends
				// the chain.
				updateSeekBar();
			}
		}
	};

	/**
	 * 获取网络数据
	 */
	private void initnetData() {
		// Both callbacks hide this dialog.
		showProgressDialog();
		gson = new Gson();
		Intent intent = getIntent();
		cid = intent.getStringExtra("cid");
		chid = intent.getStringExtra("chid");
		MyBaseRequst requst = new MyBaseRequst();
		requst.setAction("Circle/circleCheckDetail");
		requst.setCid(cid);
		requst.setId(chid);
		UserServer.getInstance().circleCheckDetail(requst, new StringCallback() {

			@Override
			public void onSuccess(String s, Call call, Response response) {
				hideProgressDialog();
				int code = MyBaseRequst.getReturnCode(s);
				String message = MyBaseRequst.getReturnMessage(s);
				// A return code of 0 means success; any other code only shows the server message.
				if (code == 0) {
					topBtnCenter.setText("编辑第" + nownum + "关");
					FollowBean followBean = gson.fromJson(s, FollowBean.class);
					imgs = followBean.getData().getCheckDetail().getCheckImg();

					// Joins the paths without a trailing comma, e.g. ["a","b"] becomes "a,b"; the
					// result is appended to the current imgurl.
					if (imgs.size() > 0) {
						for (int i = 0; i < imgs.size(); i++) {
							if (i == imgs.size() - 1) {
								imgurl = imgurl + imgs.get(i);
							} else {
								imgurl = imgurl + imgs.get(i) + ",";
							}

						}
						mImgAdpter = new ImgRecyclerAdpter(imgs);
						mRecyclerView.setAdapter(mImgAdpter);
						setAdpter();
					}
					// Text width is the screen width minus 32dp of margins; e.g. if 32dp is 96 px
					// on a 1080 px screen, realWidth is 984.
					int screenWidth = UIUtil.getScreenWidth(context);    //屏幕宽度
					int marginWidth = UIUtil.dip2px(context, 16 * 2);   //两边共32dp
					int realWidth = screenWidth - marginWidth;
					// The server pass count prefills the field that the publish click reads back
					// as num.
					count = followBean.getData().getCheckDetail().getPassSum();
					editNum.setText(count + "");
					txtContent.initWidth(realWidth);
					etNickname.setText(followBean.getData().getCheckDetail().getCheckName());
					txtContent.setMaxLines(3);
					duration = followBean.getData().getCheckDetail().getDuration();
					// Milliseconds become mm:ss, e.g. 125000 becomes "02:05"; a zero duration
					// leaves the label unchanged.
					if (duration != 0) {
						minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
						seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
								- TimeUnit.MINUTES.toSeconds(minutes);
						mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));
					}
					// The server audio path is relative; updateData treats a filePath containing
					// "http" as already uploaded and omits it from the request.
					audioPath = MyConstants.HOST + followBean.getData().getCheckDetail().getCheckVoiceContent();
					item = new RecordingItem();
					filePath = audioPath;
					item.setFilePath(filePath);
					// Puts the screen in publish mode with the finished panel showing;
					// mStartRecording stays true, so a re-record starts a new recording.
					btnRecord.setText("发布作品");
					mChronometerTime.stop();
					timeWhenPaused = 0;
					llRecording.setVisibility(View.GONE);
					llRecordFinish.setVisibility(View.VISIBLE);
					content = followBean.getData().getCheckDetail().getCheckWrittenContent();
					txtContent.setCloseText(content);


				} else {
					ToastUtils.showShort(message);
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				hideProgressDialog();
				ToastUtils.showShort(e.getLocalizedMessage());
			}
		});

	}

	/**
	 * Starting switches the button to "停止录制", shows the recording panel, starts the chronometer
	 * from zero and starts the service. Stopping restores publish mode; onMessageCountEvent takes
	 * the new path and length from a RecordEventMsg.
	 */
	private void onRecord(boolean start) {
		Intent intent = new Intent(context, RecordingService.class);
		if (start) {
			btnRecord.setText("停止录制");
			// The mkdir result is not checked.
			File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
			if (!folder.exists()) {
				//folder /SoundRecorder doesn't exist, create the folder
				folder.mkdir();
			}
			llRecordFinish.setVisibility(View.GONE);
			llRecording.setVisibility(View.VISIBLE);

			// Setting the base to now makes the chronometer count from 00:00.
			mChronometerTime.setBase(SystemClock.elapsedRealtime());
			mChronometerTime.start();

			context.startService(intent);

		} else {
			btnRecord.setText("发布作品");
			mChronometerTime.stop();
			timeWhenPaused = 0;
			context.stopService(intent);
			llRecording.setVisibility(View.GONE);
			llRecordFinish.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// EditImageActivity returns code 3 with the edited "content" and "imgurl" extras.
		if (resultCode == 3) {
			if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
				content = data.getStringExtra("content");
				imgurl = data.getStringExtra("imgurl");
				// content and imgurl are already overwritten before this check; the views and list
				// refresh only when both are non-empty.
				if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(imgurl)) {
					llChangeImage.setVisibility(View.VISIBLE);


					int screenWidth = UIUtil.getScreenWidth(this);    //屏幕宽度
					int marginWidth = UIUtil.dip2px(this, 16 * 2);   //两边共32dp

					int realWidth = screenWidth - marginWidth;


					txtContent.initWidth(realWidth);
					txtContent.setMaxLines(3);
					txtContent.setCloseText(content);
					// "a,b" is split into two entries; a single path is added as it is.
					if(imgurl.contains(",")){
						if (imgs != null && imgs.size() > 0) {
							imgs.clear();
						}
						String[] split = imgurl.split(",");
						for (int i = 0; i < split.length; i++) {
							imgs.add(split[i]);
						}
					}else{
						if (imgs.size() > 0) {
							imgs.clear();
						}
						imgs.add(imgurl);
					}
					mImgAdpter = new ImgRecyclerAdpter(imgs);
					mRecyclerView.setAdapter(mImgAdpter);
					setAdpter();
				}
			}
		} else if (resultCode == RESULT_OK) {
			// RESULT_OK comes from the audio picker started with request code 100; requestCode is
			// not checked here.
			Uri uri = data.getData();
			//高于 KITKAT (4.4)
			if (Build.VERSION.SDK_INT > 19) {
				audioPath = MainActivity.getPath(this, uri);
			} else {//4.4及以下系统调用方法
				audioPath = getAudioFilePathFromUri(uri);
			}
			if (!StringUtils.isEmpty(audioPath)) {
				item = new RecordingItem();
				filePath = audioPath;
				item.setFilePath(filePath);
				String pTime = getRingDuring(filePath);
				// The metadata duration is a millisecond string, and null becomes 0; e.g. "61500"
				// gives 61500 ms, shown as "01:01".
				elpased = pTime == null ? 0 : Long.parseLong(pTime);
				mFileLength = elpased;
				minutes = TimeUnit.MILLISECONDS.toMinutes(elpased);
				seconds = TimeUnit.MILLISECONDS.toSeconds(elpased)
						- TimeUnit.MINUTES.toSeconds(minutes);
				mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));
				btnRecord.setText("发布作品");
				mChronometerTime.stop();
				timeWhenPaused = 0;
				llRecording.setVisibility(View.GONE);
				llRecordFinish.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * 4.4及以下系统通过uri得知音频地址
	 */
	private String getAudioFilePathFromUri(Uri uri) {
		// Reads the DATA column of the first row of the result.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
		cursor.close();
		return filepath;
	}

	/**
	 * @param path 文件的本地地址
	 */
	public static String getRingDuring(String path) {
		String duration = null;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			if (path != null) {
				mmr.setDataSource(path);
			}
			duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		} catch (Exception ex) {
			return null;
		} finally {
			try {
				// Runs in finally so the retriever is released on every path.
				mmr.release(); // API 29+ declares IOException
			} catch (IOException e) {
			}
		}
		return duration;
	}

	/**
	 * 更新数据到网络
	 */
	private void updateData() {
		showProgressDialog();
		MyBaseRequst requst = new MyBaseRequst();
		requst.setAction("Circle/updataCircleCheck");
		// name and num are captured by the publish click just before this call.
		requst.setName(name);
		requst.setCid(cid);
		requst.setId(chid);
		requst.setImgPath(imgurl);
		boolean isNet = filePath.contains("http");
		if (!isNet) {
			requst.setAudioPath(filePath);
		}
		requst.setNewpass(num);
		requst.setContent(content);
		requst.setAudioTime(elpased);
		UserServer.getInstance().updataCircleCheck(requst, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				hideProgressDialog();
				int code = MyBaseRequst.getReturnCode(s);
				String message = MyBaseRequst.getReturnMessage(s);
				ToastUtils.showShort(message);
				// The server message is shown on any reply, but the screen closes only on code 0.
				if (code == 0) {
					finish();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				hideProgressDialog();
				ToastUtils.showShort(e.getLocalizedMessage());
			}
		});
	}

	/**
	 * Sticky and delivered on the main thread; it replaces item, so the next playback uses the new
	 * recording.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageCountEvent(RecordEventMsg event) {
		item = new RecordingItem();
		filePath = event.getmFilePath();
		elpased = event.getmElapsedMillis();
		item.setFilePath(filePath);
		// The length is narrowed to int for the item and then read back into the static
		// mFileLength for the label.
		item.setLength((int) elpased);
		mFileLength = item.getLength();

		minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
		seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength)
				- TimeUnit.MINUTES.toSeconds(minutes);
		mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));
	}


	@OnClick({R.id.iv_repeat, R.id.iv_listen, R.id.btn_record, R.id.btn_upload, R.id.ll_change_image})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.iv_listen:
				// Passes the state before the toggle, then flips it.
				onPlay(isPlaying);
				isPlaying = !isPlaying;
				break;
			case R.id.iv_repeat:
				if (mMediaPlayer != null) {
					stopPlaying();
				}
				// Stops any playback, then toggles recording the same way btn_record does in
				// record mode, and resets the progress label.
				onRecord(mStartRecording);
				currentProgressTextView.setText("00:00");
				mStartRecording = !mStartRecording;
				break;
			case R.id.ll_change_image:
				intent = new Intent(context, EditImageActivity.class);
				intent.putExtra("imgUrl", imgurl);
				intent.putExtra("content", content);
				startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
				break;
			case R.id.btn_record:
				//发布
				if (btnRecord.getText().equals("发布作品")) {
					name = etNickname.getText().toString();
					num = editNum.getText().toString();
					// Fields are checked in this order (count, text, images, name), and only the
					// first empty one is reported.
					if (StringUtils.isEmpty(num)) {
						ToastUtils.showShort("请填写通关跟读次数");
					} else if (StringUtils.isEmpty(content)) {
						ToastUtils.showShort("请填写关卡文字说明");

					} else if (StringUtils.isEmpty(imgurl)) {
						ToastUtils.showShort("请上传关卡图片");

					} else if (StringUtils.isEmpty(name)) {
						ToastUtils.showShort("请填写关卡名称");
					} else {
						//防止多次点击
						long currentTimeMillis = System.currentTimeMillis();
						// A click within 1000 ms of the last accepted publish is rejected; only
						// accepted clicks update mLastClickTime.
						if ((currentTimeMillis - mLastClickTime) > TIME_INTERVAL) {
							updateData();
							mLastClickTime = currentTimeMillis;
						} else {
							ToastUtils.showShort("请不要重复点击");
						}

					}
				} else {
					onRecord(mStartRecording);
					mStartRecording = !mStartRecording;
				}
				break;
			case R.id.btn_upload:
				//上传自己的音频
				//先将正在播放的MediaPlayer 释放
				if (mMediaPlayer != null) {
					stopPlaying();
				}
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("audio/*");
				// Request code 100; onActivityResult handles the picker result by RESULT_OK alone.
				startActivityForResult(intent, 100);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.top_btn_left)
	public void onViewClicked() {
		finish();
	}

}
