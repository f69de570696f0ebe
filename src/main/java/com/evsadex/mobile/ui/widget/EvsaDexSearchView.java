/*
 * Compound search bar that inflates its own layout and forwards user actions to an
 * OnEvsaDexSearchListener. onClick dispatches, by view id, taps on the search icon, clear icon,
 * voice icon, search/cancel label and image button. The IME search action submits the current
 * text, and a TextWatcher toggles the clear icon and label wording while reporting every edit. The
 * label wording switches only while showSearchTextView(true) is in effect. The label's click
 * branch matches that wording: it submits non-empty text and cancels on empty text.
 */
package com.evsadex.mobile.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsadex.mobile.R;

public class EvsaDexSearchView extends LinearLayout implements View.OnClickListener {
    /**
     * Animation length in milliseconds.
     */
    private final int DURATION = 200;
    private ImageView mSearchImageView;
    private ImageView mCleanImageView;
    private ImageView mVoiceImageView;
    private ImageButton mSearchImageButton;
    private TextView mSearchTextView;
    private EditText mSearchEditText;
    private LinearLayout mSearchLayout;
    private Context mContext;
    private boolean isShowSearchText;//是否显示“搜索”文本
    private boolean isShowSearchButton;

    private OnEvsaDexSearchListener searchListener;
    private View.OnClickListener onVoiceButtonListener;
    private OnClickListener searchButtonListener;

    private ScaleAnimation animationIn;
    private ScaleAnimation animationOut;
    private AnimationSet animationSet;

    public EvsaDexSearchView(Context context) {
        this(context, null);
    }

    public EvsaDexSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvsaDexSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context, attrs);
    }

    /**
     * Builds a scale animation that shrinks the view horizontally from full to zero width while
     * holding the vertical scale at half. It is pivoted at the left-bottom corner, and
     * mSearchLayout is made visible when it ends. The constructor does not call this method.
     */
    public void initAnimation() {
        animationIn = new ScaleAnimation(1.0f, 0.0f, 0.5f, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(animationIn);
        animationSet.setDuration(DURATION);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSearchLayout.setVisibility(LinearLayout.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.evsadex_search_view, this);
        mSearchImageView = (ImageView) findViewById(R.id.iv_evsadex_search);
        mCleanImageView = (ImageView) findViewById(R.id.iv_evsadex_search_clean);
        mVoiceImageView = (ImageView) findViewById(R.id.iv_evsadex_search_voice);
        mSearchImageButton = (ImageButton) findViewById(R.id.ib_evsadex_search);
        mSearchTextView = (TextView) findViewById(R.id.tv_evsadex_search);
        mSearchEditText = (EditText) findViewById(R.id.et_evsadex_search);
        mSearchLayout = (LinearLayout) findViewById(R.id.ll_evsadex_search_view);

        // All five clickable children share this view as listener, and onClick tells them apart by
        // id.
        mSearchImageView.setOnClickListener(this);
        mCleanImageView.setOnClickListener(this);
        mVoiceImageView.setOnClickListener(this);
        mSearchTextView.setOnClickListener(this);
        mSearchImageButton.setOnClickListener(this);

        // Submits on the IME search action or on an Enter key-down event. Returning true consumes
        // the action.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean actionSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                actionSearch = true;
                // A null event means an IME action with no key event. With a key event, only
                // ACTION_DOWN submits, so one Enter press reports once even though both its down
                // and up events are consumed.
                if (searchListener != null
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchListener.onSearchSubmit(mSearchEditText.getText().toString());
                }
            }
            return actionSearch;
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // toString never yields null here, so only the empty test matters. Clearing the
                // field lands in this branch, which hides the clear icon and turns the label to
                // cancel.
                if (text == null || text.length() <= 0) {
                    if (mCleanImageView.getVisibility() == VISIBLE) {
                        mCleanImageView.setVisibility(GONE);
                    }
                    if (isShowSearchText) {
                        mSearchTextView.setText(R.string.cancel);
                    }
                } else {
                    if (mCleanImageView.getVisibility() != VISIBLE) {
                        mCleanImageView.setVisibility(VISIBLE);
                    }
                    if (isShowSearchText) {
                        mSearchTextView.setText(R.string.search);
                    }
                }
                // The listener hears every change, including the empty text left by the clear
                // icon.
                if (searchListener != null) {
                    searchListener.onSearchTextChange(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_evsadex_search:
                if (searchListener != null) {
                    searchListener.onSearchSubmit(mSearchEditText.getText().toString());
                }
                break;
            case R.id.iv_evsadex_search_clean:
                // Clearing the Editable fires the TextWatcher, which hides this icon and notifies
                // the listener with empty text.
                mSearchEditText.getText().clear();
                break;
            case R.id.iv_evsadex_search_voice:
                if (null != onVoiceButtonListener) {
                    onVoiceButtonListener.onClick(v);
                }
                break;
            case R.id.ib_evsadex_search:
                // The button hides itself before the callback runs, and this class never shows it
                // again.
                mSearchImageButton.setVisibility(GONE);
                if (null != searchButtonListener) {
                    searchButtonListener.onClick(v);
                }
                break;
            case R.id.tv_evsadex_search:
                if (searchListener != null) {
                    String text = mSearchEditText.getText().toString();
                    // Empty text means the label reads cancel (when enabled), so the tap cancels
                    // instead of submitting.
                    if (text != null && text.length() > 0) {
                        searchListener.onSearchSubmit(text);
                    } else {
                        searchListener.onSearchCancel();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void clearFocus() {
        // Only the edit field's focus is cleared; super.clearFocus is not called.
        this.mSearchEditText.clearFocus();
    }

    public OnEvsaDexSearchListener getSearchListener() {
        return searchListener;
    }

    public void setSearchListener(OnEvsaDexSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public boolean isShowSearchTextView() {
        return isShowSearchText;
    }

    public void showSearchTextView(boolean isShowSearchText) {
        // The flag also gates the label wording updates made in the TextWatcher.
        this.isShowSearchText = isShowSearchText;
        mSearchTextView.setVisibility(isShowSearchText ? VISIBLE : GONE);
    }

    public OnClickListener getOnVoiceButtonListener() {
        return onVoiceButtonListener;
    }

    public void setOnVoiceButtonListener(OnClickListener onVoiceButtonListener) {
        this.onVoiceButtonListener = onVoiceButtonListener;
    }

    public OnClickListener getSearchButtonListener() {
        return searchButtonListener;
    }

    public void setSearchButtonListener(OnClickListener voiceButtonListener) {
        this.searchButtonListener = voiceButtonListener;
    }

    public EditText getSearchEditText() {
        return mSearchEditText;
    }

    public void setSearchEditText(EditText mSearchEditText) {
        // Only the reference changes. The editor-action and text listeners stay on the field
        // inflated in initView, while getText, setText, setHint, the clear icon and the submit
        // paths use the new one.
        this.mSearchEditText = mSearchEditText;
    }

    public Editable getText() {
        return mSearchEditText.getText();
    }

    public void setText(int resId) {
        mSearchEditText.setText(resId);
    }

    public void setText(CharSequence s) {
        mSearchEditText.setText(s);
    }

    public void setHint(int resId) {
        mSearchEditText.setHint(resId);
    }

    public void setHint(CharSequence s) {
        mSearchEditText.setHint(s);
    }

    public void setFocusAndKeyboard(Context context, boolean isRequestFocus) {
        if (isRequestFocus) {
            mSearchEditText.requestFocus();
            // SHOW_FORCED opens the soft keyboard even without an explicit user request.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);
        } else {
            mSearchEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding uses the field's window token, so it only has an effect while the field is
            // attached to a window.
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Places the cursor after the last character, for example after setText, so that typing
     * appends.
     */
    public void setSelectionEnd() {
        //define selection end
        mSearchEditText.setSelection(mSearchEditText.getText().length());
    }

    /**
     * onSearchTextChange fires on every edit. onSearchSubmit fires from the search icon, the IME
     * action or the label when there is text. onSearchCancel fires from the label when the text is
     * empty.
     */
    public interface OnEvsaDexSearchListener {
        void onSearchTextChange(String searchText);

        void onSearchSubmit(String searchText);

        void onSearchCancel();
    }

}
