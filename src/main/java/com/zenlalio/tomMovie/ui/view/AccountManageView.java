/*
 * Shows the current user's account details and lets the user change the avatar, nickname, sex and
 * bound phone, open the password and address screens, and log out. bind fills the labels from
 * User.getCurrentUser() and stores the AccountManagePage model, and every network task started
 * here receives that model. Each editor opens as a NormalDialog under one shared id and is closed
 * through DialogManager.dismiss with that id. Several labels also act as state: phoneTV's text
 * decides whether a phone counts as bound, sexTV's text decides whether the sex row can be edited,
 * and getCodeTV's text decides whether a new verification-code request goes out while the
 * countdown runs.
 */
package com.zenlalio.tomMovie.ui.view;

import timer.CountDownTimer;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.movie.task.AccountManagePage;
import app.movie.task.LogoutTask;
import app.movie.task.NicknameSetTask;
import app.movie.task.VerifyCodeFetchTask;
import app.movie.task.SetPhoneTask;
import app.movie.task.SexSetTask;
import app.movie.task.UpdateAvatarTask;
import app.model.Model;

import com.solravia.android.dialog.DialogAnimation;
import com.solravia.android.dialog.NormalDialog;
import com.solravia.android.image.GlideWrapper;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.flavor.build.R;
import com.zenlalio.tomMovie.ui.activity.EditAddressActivity;
import com.zenlalio.tomMovie.ui.activity.MainActivity;
import com.zenlalio.tomMovie.ui.activity.SettingPasswordActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;
import com.zenlalio.tomMovie.ui.vcedittext.VerificationCodeEditText;

import inject.LayoutId;
import inject.ViewId;

import util.StringUtils;
import util.UiConfig;
import util.ViewUtils;

import loader.DialogLoaderView;
import loader.SilentLoader;

import java.io.File;

import stack.ActivityStack;

import photo.TakePhotoOrPickPictureEvent;

import network.NetworkHelper;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.system.TakePhotoCallback;
import com.solravia.android.system.PickPictureCallback;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.dialog.DialogManager;
import com.solravia.android.bus.Subscribe;

/**
 * 账号管理View
 */

@LayoutId(id = R.layout.view_account_manage)
public class AccountManageView extends BaseView {
	@ViewId(id = R.id.avatarIV)
	private ImageView avatarIV;
	/**
	 * Its text is read back as state: "0" or "未绑定手机号码" means no phone is bound, which opens the
	 * bind dialog and blocks the password screen.
	 */
	@ViewId(id = R.id.phoneTV)
	private TextView phoneTV;
	@ViewId(id = R.id.nickNameTV)
	private TextView nickNameTV;
	@ViewId(id = R.id.sexTV)
	private TextView sexTV;
	@ViewId(id = R.id.addressTV)
	private TextView addressTV;
	/**
	 * Content for the avatar dialog; it is handed to NormalDialog.Builder instead of being shown
	 * in place.
	 */
	@ViewId(id = R.id.changeHeadDialogLL)
	private LinearLayout changeHeadDialogLL;
	@ViewId(id = R.id.formCamraTV)
	private TextView formCamraTV;
	@ViewId(id = R.id.takePhotoTV)
	private TextView takePhotoTV;
	@ViewId(id = R.id.cancelHeadTV)
	private TextView cancelHeadTV;
	/**
	 * Content of the nickname dialog; its confirm button's colour follows whether
	 * changeNickeNameET is empty.
	 */
	@ViewId(id = R.id.changeNickeNameLL)
	private LinearLayout changeNickeNameLL;
	@ViewId(id = R.id.cancelTV)
	private TextView cancelTV;
	@ViewId(id = R.id.confirmTV)
	private TextView confirmTV;
	@ViewId(id = R.id.changeNickeNameET)
	private EditText changeNickeNameET;
	@ViewId(id = R.id.cancelRB)
	private RadioButton cancelRB;
	/**
	 * Content of the sex dialog, which holds the three radio buttons.
	 */
	@ViewId(id = R.id.sexLL1)
	private LinearLayoutCompat sexLL1;
	@ViewId(id = R.id.femaleRB)
	private RadioButton femaleRB;
	@ViewId(id = R.id.sexLL)
	private LinearLayout sexLL;
	@ViewId(id = R.id.maleRB)
	private RadioButton maleRB;
	/**
	 * Content of the bind-phone dialog, opened from bind and from phoneLL.
	 */
	@ViewId(id = R.id.bindPhoneLL)
	private LinearLayout bindPhoneLL;
	@ViewId(id = R.id.bindPhoneET)
	private EditText bindPhoneET;
	@ViewId(id = R.id.verifyCodeView)
	private VerificationCodeEditText verifyCodeView;
	/**
	 * Its label also acts as state: a new code request goes out only while it reads "获取验证码" or
	 * "重新获取", so the "%ds" countdown text blocks repeat requests.
	 */
	@ViewId(id = R.id.getCodeTV)
	private TextView getCodeTV;
	@ViewId(id = R.id.confirmPhoneTV)
	private TextView confirmPhoneTV;
	@ViewId(id = R.id.exitBTN)
	private Button exitBTN;
	@ViewId(id = R.id.addressLL)
	private LinearLayout addressLL;
	@ViewId(id = R.id.phoneLL)
	private LinearLayout phoneLL;
	@ViewId(id = R.id.changeHeadLL)
	private LinearLayout changeHeadLL;
	@ViewId(id = R.id.nickNameLL)
	private LinearLayout nickNameLL;
	@ViewId(id = R.id.changePSWDLL)
	private LinearLayout changePSWDLL;


	/**
	 * Shown only while sexTV reads "未知", the same condition that keeps sexLL enabled.
	 */
	@ViewId(id = R.id.sexDotIV)
	private ImageView sexDotIV;

	/**
	 * Visible while the user has no nickname, and hidden after a successful rename.
	 */
	@ViewId(id = R.id.nickDotIV)
	private ImageView nickDotIV;

	@ViewId(id = R.id.addressDotIV)
	private ImageView addressDotIV;

	@ViewId(id = R.id.changePSWDTipTV)
	private TextView changePSWDTipTV;

	/**
	 * Set in bind; until bind runs, the tasks started here receive null.
	 */
	public AccountManagePage data;

	/**
	 * Both constructors attach the countdown listeners, so countDown is ready before any code
	 * request.
	 */
	public AccountManageView(Context context) {
		super(context);
		initCountDown();
	}

	public AccountManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCountDown();
	}

	/**
	 * 绑定数据
	 */
	@Override
	public void bind(Model data) {
		// Throws ClassCastException unless the model is an AccountManagePage.
		this.data = (AccountManagePage) data;
		// The avatar is loaded only when a URL is set; otherwise avatarIV keeps what the layout
		// gives it.
		if (!StringUtils.isEmpty(User.getCurrentUser().member_avatar)) {
			ImageLoader.loadImageWithPlaceholder(User.getCurrentUser().member_avatar, R.drawable.ic_head_s, avatarIV);
		}
		phoneTV.setText(StringUtils.isEmpty(User.getCurrentUser().phone) ? "未绑定手机号码" : User.getCurrentUser().phone);
		// The sex code is a key into sexLabels. updateSexView keeps the row clickable only
		// while the mapped text is "未知".
		sexTV.setText(this.data.sexLabels.get(User.getCurrentUser().sex));
		nickNameTV.setText(StringUtils.isEmpty(User.getCurrentUser().uname) ? "未设置" : User.getCurrentUser().uname);
		// Province, city, area and address are joined with no separator, but the whole label
		// becomes "未设置" whenever address.address is empty, whatever the other parts hold.
		addressTV.setText(StringUtils.isEmpty(User.getCurrentUser().address.address)?"未设置":(User.getCurrentUser().address.province + User.getCurrentUser().address.city + User.getCurrentUser().address.area +User.getCurrentUser().address.address));
		nickDotIV.setVisibility(StringUtils.isEmpty(User.getCurrentUser().uname) ? View.VISIBLE: View.GONE);
		// Must run after sexTV is set, because it reads that text.
		updateSexView();
		// A user with no phone gets the bind dialog at once, and touching outside the dialog does
		// not close it.
		if (ViewUtils.getText(phoneTV).equals("0") || ViewUtils.getText(phoneTV).equals("未绑定手机号码")) {
			NormalDialog.Builder builder = new NormalDialog.Builder(getContext(), bindPhoneLL);
			// Every dialog in this view shares this id, and each handler passes it to DialogManager.dismiss after
			// acting. A new id would have to change there too.
			builder.dialogId = "DIALOG_ID_SETRING";
			builder.cancelOnTouchOutside = false;
			NormalDialog dialog = builder.build();
			dialog.show();
		}

		// The confirm button takes the first colour while the field has text and the second when
		// it is empty; only the empty check in changeNickeName actually blocks submission.
		changeNickeNameET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (changeNickeNameET.getText().toString().length() > 0){
					confirmTV.setTextColor(Color.parseColor("#007aff"));
				}else {
					confirmTV.setTextColor(Color.parseColor("#959595"));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 点击选择性别
	 */
	@OnClick(ids = {R.id.cancelRB, R.id.femaleRB, R.id.maleRB, R.id.sexLL})
	private void setGenderTV(View view) {
		// When gotoLoginIfNeed returns false, none of the sex actions run, not even opening the
		// dialog.
		if(! TomMovieConfig.gotoLoginIfNeed()){
			return;
		}
		switch (view.getId()) {
			case R.id.sexLL:
				NormalDialog.Builder builder = new NormalDialog.Builder(getContext(), sexLL1);
				builder.dialogId = "DIALOG_ID_SETRING";
				builder.setAnimation(DialogAnimation.DEFAULT);
				builder.cancelOnTouchOutside = false;
				NormalDialog dialog = builder.build();
				dialog.show();
				break;
			// Male is sent as code 1 and female as 2; the label changes before the request
			// returns.
			case R.id.maleRB:
				sexTV.setText("男");
				maleRB.setChecked(true);
				femaleRB.setChecked(false);
				setSex(1);
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			case R.id.femaleRB:
				sexTV.setText("女");
				maleRB.setChecked(false);
				femaleRB.setChecked(true);
				setSex(2);
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			// Cancel clears both buttons without sending anything, so sexTV keeps its earlier
			// text.
			case R.id.cancelRB:
				maleRB.setChecked(false);
				femaleRB.setChecked(false);
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			default:
				break;
		}
		// Runs for every branch. After a male or female pick the label no longer reads "未知", so
		// the row locks at once, and setSex's onFail opens it again if the request fails.
		updateSexView();
	}
	/**
	 * 调用拍照和打开相册
	 */
	@OnClick(ids = {R.id.formCamraTV, R.id.takePhotoTV, R.id.cancelHeadTV, R.id.changeHeadLL})
	private void changeHead(View view) {
		switch (view.getId()) {
			case R.id.changeHeadLL:
				NormalDialog.Builder builder = new NormalDialog.Builder(getContext(), changeHeadDialogLL);
				builder.dialogId = "DIALOG_ID_SETRING";
				builder.setAnimation(DialogAnimation.DEFAULT);
				builder.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				builder.cancelOnTouchOutside = false;
				NormalDialog dialog = builder.build();
				dialog.show();
				break;
			// formCamraTV uses the pick-picture callback and asks only for storage, while
			// takePhotoTV also asks for the camera. Both use request code 100 and close the dialog
			// at once; the picture comes back later through OnTakePhotoOrPickPictureEvent, which
			// filters on that same code.
			case R.id.formCamraTV:
				SystemUtils.requestPermissions(new PickPictureCallback(100), Manifest.permission.WRITE_EXTERNAL_STORAGE);
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			case R.id.takePhotoTV:
				SystemUtils.requestPermissions(new TakePhotoCallback(100), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			case R.id.cancelHeadTV:
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			default:
				break;
		}
	}
	/**
	 * 更改昵称
	 */
	@OnClick(ids = {R.id.cancelTV, R.id.confirmTV, R.id.nickNameLL})
	private void changeNickeName(View view) {
		switch (view.getId()) {
			case R.id.nickNameLL:
				NormalDialog.Builder builder = new NormalDialog.Builder(getContext(), changeNickeNameLL);
				builder.dialogId = "DIALOG_ID_SETRING";
				builder.cancelOnTouchOutside = false;
				NormalDialog dialog = builder.build();
				dialog.show();
				break;
			case R.id.confirmTV:
				// Empty input returns with the dialog still open; an unchanged name also leaves it
				// open and only shows a toast.
				if (StringUtils.isEmpty(changeNickeNameET.getText().toString())) {
					ViewUtils.showToast("请输入要修改的昵称", UiConfig.ToastConfig.gravity);
					return;
				} else if (changeNickeNameET.getText().toString().equals(User.getCurrentUser().uname)) {
					ViewUtils.showToast("昵称不能跟之前的相同", UiConfig.ToastConfig.gravity);
				} else {
					// The dialog closes as soon as the task starts, not on success. onSuccess
					// reads changeNickeNameET again, so the label shows whatever the field holds
					// at that moment.
					NetworkHelper.execute(getContext(), new NicknameSetTask(data, ViewUtils.getText(changeNickeNameET)), new DialogLoaderView(getContext()) {
						@Override
						public void onSuccess(Object data) {
							ViewUtils.showToast("修改昵称成功", UiConfig.ToastConfig.gravity);
							nickNameTV.setText(ViewUtils.getText(changeNickeNameET));
							nickDotIV.setVisibility(View.GONE);
						}
					});
					DialogManager.dismiss("DIALOG_ID_SETRING");
				}
				break;
			case R.id.cancelTV:
				DialogManager.dismiss("DIALOG_ID_SETRING");
				break;
			default:
				break;
		}
	}
	/**
	 * 点击提示修改密码
	 */
	@OnClick(ids = R.id.changePSWDTipTV)
	private void changePSWDTipTV(View view) {
		// Same unbound check as in bind; when a phone is bound, the phone label's text is passed
		// under the key "phone".
		if (phoneTV.getText().toString().equals("未绑定手机号码") || ViewUtils.getText(phoneTV).equals("0")){
			ViewUtils.showToast("请先绑定手机号码",UiConfig.ToastConfig.gravity);
		}else {
			ActivityLauncher.start(SettingPasswordActivity.class,"phone",phoneTV.getText().toString());
		}
	}

	/**
	 * 绑定手机号码
	 */
	@OnClick(ids = {R.id.getCodeTV, R.id.confirmPhoneTV, R.id.phoneLL})
	private void bindPhone(View view) {
		switch (view.getId()) {
			case R.id.phoneLL:
				// Tapping the phone row does nothing once a phone is bound.
				if (ViewUtils.getText(phoneTV).equals("0") || ViewUtils.getText(phoneTV).equals("未绑定手机号码")) {
					NormalDialog.Builder builder = new NormalDialog.Builder(getContext(), bindPhoneLL);
					builder.dialogId = "DIALOG_ID_SETRING";
					builder.cancelOnTouchOutside = false;
					NormalDialog dialog = builder.build();
					dialog.show();
				}
				break;
			case R.id.getCodeTV:
				if (ViewUtils.isEmpty(bindPhoneET)) {
					ViewUtils.showToast("请输入手机号码", UiConfig.ToastConfig.gravity);
				} else if (ViewUtils.getText(bindPhoneET).length() < 9) {
					ViewUtils.showToast("请输入正确的手机号码", UiConfig.ToastConfig.gravity);
				} else {
					// While the countdown shows "%ds", neither label matches, so taps send no new
					// request.
					if (ViewUtils.getText(getCodeTV).equals("获取验证码") || ViewUtils.getText(getCodeTV).equals("重新获取")) {
						NetworkHelper.execute(getContext(), new VerifyCodeFetchTask(data, ViewUtils.getText(bindPhoneET)), new DialogLoaderView(getContext()) {
							@Override
							public void onSuccess(Object data) {
								// The countdown starts only after the server accepts the request,
								// and each start gets a fresh TickEvent state.
								countDown.state = new CountDownTimer.TickEvent(60, 0, 1, false, false);
								countDown.start();
							}
						});
					}
				}
				break;
			case R.id.confirmPhoneTV:
				// The checks run in order (empty phone, empty code, then length), so only the
				// first failure is reported.
				if (ViewUtils.isEmpty(bindPhoneET)) {
					ViewUtils.showToast("手机号码不能为空", UiConfig.ToastConfig.gravity);
				} else if (ViewUtils.isEmpty(verifyCodeView)) {
					ViewUtils.showToast("验证码不能为空", UiConfig.ToastConfig.gravity);
				} else if (bindPhoneET.getText().toString().length() < 9) {
					ViewUtils.showToast("请输入正确的手机号码", UiConfig.ToastConfig.gravity);
				} else {
					// Here the dialog closes only on success, so a failed bind keeps the entered
					// phone and code for another try.
					NetworkHelper.execute(getContext(), new SetPhoneTask(data, ViewUtils.getText(bindPhoneET), ViewUtils.getText(verifyCodeView)), new DialogLoaderView(getContext()) {
						@Override
						public void onSuccess(Object data) {
							ViewUtils.showToast("绑定手机号码成功", UiConfig.ToastConfig.gravity);
							phoneTV.setText(ViewUtils.getText(bindPhoneET));
							DialogManager.dismiss("DIALOG_ID_SETRING");
						}
					});
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 退出
	 */
	@OnClick(ids = R.id.exitBTN)
	private void logout(View view) {
		// Navigation happens only in onSuccess; a failed logout leaves the user on this screen.
		NetworkHelper.execute(getContext(), new LogoutTask(data), new DialogLoaderView(getContext()) {
			@Override
			public void onSuccess(Object data) {
				ViewUtils.showToast("退出成功", Gravity.CENTER);
				// When MainActivity is found in ActivityStack, the entries from index + 1 to the
				// last are passed to finishRange, and an index of -1 skips that. Otherwise MainActivity
				// is passed to ActivityLauncher.start.
				if (ActivityLauncher.isAlive(MainActivity.class)) {
					ActivityStack activityStack = ActivityStack.instance;
					int index = activityStack.indexOf(MainActivity.class);
					int lastIndex = activityStack.size() - 1;
					if (index != -1) {
						activityStack.finishRange(index + 1, lastIndex);
					}
				} else {
					ActivityLauncher.start(MainActivity.class);
				}
			}
		});
	}

	/**
	 * 设置性别
	 */
	public void setSex(int sex) {
		// Unlike the other tasks here, this uses SilentLoader rather than DialogLoaderView. On
		// success the row is locked again; on failure it shows "未知" and opens again.
		NetworkHelper.execute(getContext(), new SexSetTask(data, sex), new SilentLoader() {
			@Override
			public void onSuccess(Object data) {
				ViewUtils.showToast("性别设置成功", UiConfig.ToastConfig.gravity);
				sexLL.setEnabled(false);
				sexDotIV.setVisibility(View.GONE);
			}

			@Override
			public void onFail(Object message) {
				sexTV.setText("未知");
				updateSexView();
			}
		});
	}
	/**
	 * 离开窗口时取消倒计时
	 */
	@Override
	public void onDetachedFromWindow() {
		// Cancelling stops further ticks from writing to getCodeTV after the view has left the
		// window.
		super.onDetachedFromWindow();
		countDown.cancel();
	}

	/**
	 * Created by the field initializer, which runs after super(...) returns and before the
	 * constructor body calls initCountDown.
	 */
	public CountDownTimer countDown = new CountDownTimer();

	public final void initCountDown() {
		countDown.setInterval(1000);

		// Each tick writes the remaining seconds into the label, so 45 becomes "45s".
		countDown.setOnTickListener(new CountDownTimer.OnTickListener() {
			@Override
			public void onTick(CountDownTimer timer, CountDownTimer.TimerEvent status) {
				// status must be a CountDownTimer.TickEvent, or this cast throws.
				getCodeTV.setText(String.format("%ds", ((CountDownTimer.TickEvent) status).seconds));
			}
		});

		// Disabling the button on start and enabling it on finish guards code requests, together
		// with the label check in bindPhone.
		countDown.setOnStartListener(new CountDownTimer.OnStartListener() {
			@Override
			public void onStart(CountDownTimer timer, CountDownTimer.TimerEvent status) {
				getCodeTV.setEnabled(false);
			}
		});

		// "重新获取" is one of the two labels bindPhone accepts, so a new request becomes possible
		// once the countdown ends.
		countDown.setOnFinishListener(new CountDownTimer.OnFinishListener() {
			@Override
			public void onFinish(CountDownTimer timer, CountDownTimer.TimerEvent status) {
				getCodeTV.setText("重新获取");
				getCodeTV.setEnabled(true);
			}
		});
	}

	public final void updateSexView(){
		// The row is enabled and the dot shown only when sexTV reads exactly "未知". For example,
		// "男", or the empty label left by a missing sexLabels entry, locks the row.
		sexLL.setEnabled(TextUtils.equals(sexTV.getText().toString(), "未知"));
		sexDotIV.setVisibility(TextUtils.equals(sexTV.getText().toString(), "未知") ? View.VISIBLE : View.GONE);

	}

	@Subscribe
	public void OnTakePhotoOrPickPictureEvent(TakePhotoOrPickPictureEvent event) {
		// Only code 100, the code passed to both permission callbacks, is handled.
		if (event.requestCode == 100) {
			// 预览并上传选中的头像
			File toShowImageFile = event.file;
			// The local file is shown as the avatar before the upload finishes, after a new
			// signature is generated in GlideCache; the preview stays even if the upload fails.
			GlideWrapper.GlideCache.getInstance().generateNewGildeSignature();
			GlideWrapper.instance.load(toShowImageFile.getPath(), R.drawable.ic_head_s, -1, avatarIV, null);
			NetworkHelper.execute(getContext(), new UpdateAvatarTask(data, toShowImageFile), new DialogLoaderView(getContext()) {
				@Override
				public void onSuccess(Object data) {
					// The toast shows whatever UpdateAvatarTask returns as its result.
					ViewUtils.showToast(data, UiConfig.ToastConfig.gravity);
				}
			});
		}
	}

	@OnClick(ids = R.id.addressLL)
	private void addressClick(View view){
		// addressTV is not refreshed when the user comes back from this screen; it is set only in
		// bind.
		ActivityLauncher.start(EditAddressActivity.class);
	}
}
