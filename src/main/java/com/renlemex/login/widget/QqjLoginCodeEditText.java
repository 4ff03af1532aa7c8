/*
 * Shows a four-slot numeric verification code entry: one EditText holds the text, while four digit
 * views, cursor images and underline images mirror it. initView inflates the layout, then
 * bindViews binds the views and applies the XML styling, then setupListeners wires the input, in
 * that order, because every listener uses the bound views. For text of up to four characters, each
 * change fills the slots in order, moves the visible cursor to the next empty slot, shows one
 * underline per filled slot and notifies the InputListener. A click focuses the EditText and opens
 * the keyboard, and a long click replaces the text with the clipboard's first item.
 */
package com.renlemex.login.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlemex.login.R;

public class QqjLoginCodeEditText extends FrameLayout{

    /**
     * Used only as the log tag for the two Log.d calls.
     */
    public String tag="VerificationCodeEditText";

    public int codeTextColor=Color.BLACK;
    /**
     * When no codeTextSize attribute is given, this default of 14 is applied as sp; otherwise the
     * attribute's pixel value replaces it.
     */
    public int codeTextSize=14;
    /**
     * Drawable resource set as the background of every digit slot unless codeTextBackgroud
     * overrides it.
     */
    public int codeBackgroundRes= R.drawable.qqj_login_border_bottom_gold_bg;
    /**
     * Loaded with Glide into all four cursor views; codeCursorImg overrides it.
     */
    public int cursorRes = R.drawable.qqj_login_cursor;
    /**
     * The value goes straight into layout params, so the default 50 is raw pixels, not dp.
     */
    public int cursorHeight = 50;   //光标的高度

    /**
     * Holds a single listener; while it is null, the watcher skips both callbacks.
     */
    public InputListener inputListener;
    /**
     * The constructor's context, used for inflation, styled attributes and system services.
     */
    public Context hostContext;
    /**
     * Holds the entered text itself; the slot views only display it.
     */
    public EditText codeEditText;
    public TextView digitText0, digitText1, digitText2,digitText3;
    public ImageView cursorImage0, cursorImage1, cursorImage2,cursorImage3;
    //验证码的容器
    public LinearLayout codeContainer;
    /**
     * One underline per slot, shown once that slot holds a character and gone otherwise.
     */
    public ImageView underlineImage0, underlineImage1, underlineImage2,underlineImage3;


    /**
     * With no AttributeSet, obtainStyledAttributes yields no values, so every styling field keeps
     * its default.
     */
    public QqjLoginCodeEditText(Context context) {
        super(context);
        this.hostContext = context;
        initView(null);
    }

    public QqjLoginCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        // This constructor and the one-argument one inflate the layout and bind the views. With the
        // three-argument one, codeEditText and every slot view stay null, so getCode throws while
        // getEdText returns an empty string.
        initView(attrs);
    }

    public QqjLoginCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
    }

    /**
     * Unlike getEdText, this has no null check, so it needs a view whose layout was inflated.
     */
    public String getCode() {
        return codeEditText.getText().toString();
    }

    /**
     * Returns an empty string instead of throwing when the three-argument constructor left
     * codeEditText unbound.
     */
    public String getEdText(){
        if (codeEditText!=null){
            return codeEditText.getText().toString();
        }else {
            return "";
        }
    }

    /**
     * Exposes the inner EditText so callers can change it directly; it is null after the
     * three-argument constructor.
     */
    public EditText getEditCodeNum() {
        return codeEditText;
    }

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    public void setOnInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }


    /**
     * Inflating with this as root attaches the layout's views to this FrameLayout and returns this
     * container, so bindViews can look views up through either reference.
     */
    public final void initView(AttributeSet attrs) {
        //加载布局
        View view = LayoutInflater.from(hostContext).inflate(R.layout.qqj_login_et_verification_code, this);
        //绑定id
        bindViews(view, attrs);
        //设置事件监听
        setupListeners();
    }

    public final void bindViews(View view, AttributeSet attrs) {
        // The lookups assume the inflated layout has every one of these ids; a missing id leaves
        // its field null, and the calls below then throw.
        codeContainer = view.findViewById(R.id.v_ll_codeMain);
        codeEditText = view.findViewById(R.id.qqj_login_et_codeNum);
        // The numeric input type makes the soft keyboard offer digits.
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // findViewById on this finds the same views as view.findViewById, since view is this
        // container.
        underlineImage0 = (ImageView) findViewById(R.id.myiv0);
        underlineImage1 = (ImageView) findViewById(R.id.myiv1);
        underlineImage2 = (ImageView) findViewById(R.id.myiv2);
        underlineImage3 = (ImageView) findViewById(R.id.myiv3);
        digitText0 = view.findViewById(R.id.v_tv_code0);
        digitText1 = view.findViewById(R.id.v_tv_code1);
        digitText2 = view.findViewById(R.id.v_tv_code2);
        digitText3 = view.findViewById(R.id.v_tv_code3);
        cursorImage0 = view.findViewById(R.id.v_img_code0);
        cursorImage1 = view.findViewById(R.id.v_img_code1);
        cursorImage2 = view.findViewById(R.id.v_img_code2);
        cursorImage3 = view.findViewById(R.id.v_img_code3);

        //获取xml中设置的值
        TypedArray typedArray = hostContext.obtainStyledAttributes(attrs, R.styleable.QqjLoginCodeEditText);
        //获取文本颜色
        codeTextColor = typedArray.getColor(R.styleable.QqjLoginCodeEditText_codeTextColor, codeTextColor);
        //获取文本字体大小
        codeTextSize = typedArray.getDimensionPixelSize(R.styleable.QqjLoginCodeEditText_codeTextSize, codeTextSize);
        // Presence is checked because getDimensionPixelSize has already turned an attribute into
        // pixels: codeTextSize="20sp" on a density-3 screen at font scale 1 gives 60, applied as
        // 60 px, while with no attribute the default 14 is applied as 14 sp.
        int codeTextUnit = typedArray.hasValue(R.styleable.QqjLoginCodeEditText_codeTextSize)
                ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP;
        //获取文本背景
        codeBackgroundRes = typedArray.getResourceId(R.styleable.QqjLoginCodeEditText_codeTextBackgroud, codeBackgroundRes);
        //文本编辑图片
        cursorRes = typedArray.getResourceId(R.styleable.QqjLoginCodeEditText_codeCursorImg, cursorRes);
        //光标高度
        cursorHeight = typedArray.getDimensionPixelSize(R.styleable.QqjLoginCodeEditText_codeCursorHeight, cursorHeight);
        // Every value is read before recycle, since a recycled TypedArray must not be used again.
        typedArray.recycle();

        Log.d(tag,cursorRes+"");
        digitText0.setTextColor(codeTextColor);
        digitText1.setTextColor(codeTextColor);
        digitText2.setTextColor(codeTextColor);
        digitText3.setTextColor(codeTextColor);
        // An attribute value is read as pixels; the default value is taken as sp.
        digitText0.setTextSize(codeTextUnit, codeTextSize);
        digitText1.setTextSize(codeTextUnit, codeTextSize);
        digitText2.setTextSize(codeTextUnit, codeTextSize);
        digitText3.setTextSize(codeTextUnit, codeTextSize);
        digitText0.setBackgroundResource(codeBackgroundRes);
        digitText1.setBackgroundResource(codeBackgroundRes);
        digitText2.setBackgroundResource(codeBackgroundRes);
        digitText3.setBackgroundResource(codeBackgroundRes);

        // The cast to FrameLayout.LayoutParams succeeds only if the inflated layout gives each
        // cursor image FrameLayout params; any other params type throws ClassCastException.
        LayoutParams layoutParams0 = (LayoutParams) cursorImage0.getLayoutParams();
        // codeCursorHeight="20dp" on a density-2 screen arrives here as 40 px; without the
        // attribute the height is 50 px.
        layoutParams0.height = cursorHeight;
        // Setting the params back makes the new height take effect on the next layout pass.
        cursorImage0.setLayoutParams(layoutParams0);

        LayoutParams layoutParams1 = (LayoutParams) cursorImage1.getLayoutParams();
        layoutParams1.height = cursorHeight;
        cursorImage1.setLayoutParams(layoutParams1);

        LayoutParams layoutParams2 = (LayoutParams) cursorImage2.getLayoutParams();
        layoutParams2.height = cursorHeight;
        cursorImage2.setLayoutParams(layoutParams2);

        LayoutParams layoutParams3 = (LayoutParams) cursorImage3.getLayoutParams();
        layoutParams3.height = cursorHeight;
        cursorImage3.setLayoutParams(layoutParams3);

        // Glide.with(this) ties each load to this view's lifecycle, and the same resource goes
        // into all four cursor slots.
        Glide.with(this).load(cursorRes).into(cursorImage0);
        Glide.with(this).load(cursorRes).into(cursorImage1);
        Glide.with(this).load(cursorRes).into(cursorImage2);
        Glide.with(this).load(cursorRes).into(cursorImage3);
    }

    /**
     * Must run after bindViews, since each listener dereferences the bound views.
     */
    public final void setupListeners() {

        //设置点击事件
        codeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestFocus returns false on a view that is not focusable, so focusability is
                // turned on before each request.
                codeEditText.setFocusable(true);
                codeEditText.setFocusableInTouchMode(true);
                codeEditText.requestFocus();
                // 自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager) hostContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED; the request
                // works on a focused view, hence the focus steps come first.
                inputManager.showSoftInput(codeEditText, 0);
            }
        });

        //长按事件
        codeContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clearing first fires the watcher with empty text and resets every slot,
                // before the clipboard text is applied as a fresh entry.
                codeEditText.setText("");
                //用剪贴板内容替换当前输入
                codeEditText.setText(getPasteString());
                // Moves the caret past the pasted text so further typing appends to it; with an
                // empty clipboard the position is 0.
                codeEditText.setSelection(codeEditText.getText().toString().length());
                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        //文本编辑
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //改变之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变过程中
                if (s.length() > 0) {
                    Log.d(tag,s.toString());
                    String code = s.toString();
                    // Text longer than four characters changes no slot and skips onCodeTextChanged. A
                    // five-character paste leaves the display as it was.
                    if (code.length() > 4) {
                        return;
                    }
                    // Character i goes into slot i.
                    char[] chars = code.toCharArray();
                    switch (code.length()) {
                        case 1:
                            if (chars[0] + "" != null) {
                                digitText0.setText(chars[0] + "");
                                // Clearing the next slot makes a deletion from two characters back
                                // to one empty the second slot.
                                digitText1.setText("");
                                //显示第二位的光标
                                cursorImage1.setVisibility(View.VISIBLE);
                                cursorImage0.setVisibility(View.INVISIBLE);
                                cursorImage2.setVisibility(View.INVISIBLE);



                                underlineImage0.setVisibility(View.VISIBLE);
                                underlineImage1.setVisibility(View.GONE);
                                underlineImage2.setVisibility(View.GONE);
                                underlineImage3.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (chars[1] + "" != null) {
                                digitText0.setText(chars[0] + "");
                                digitText1.setText(chars[1] + "");
                                // Clearing slot 2 covers a deletion from three characters back to
                                // two.
                                digitText2.setText("");
                                cursorImage2.setVisibility(View.VISIBLE);
                                cursorImage0.setVisibility(View.INVISIBLE);
                                cursorImage1.setVisibility(View.INVISIBLE);
                                cursorImage3.setVisibility(View.INVISIBLE);


                                underlineImage0.setVisibility(View.VISIBLE);
                                underlineImage1.setVisibility(View.VISIBLE);
                                underlineImage2.setVisibility(View.GONE);
                                underlineImage3.setVisibility(View.GONE);
                            }
                            break;

                        case 3:
                            if (chars[2] + "" != null) {
                                digitText0.setText(chars[0] + "");
                                digitText1.setText(chars[1] + "");
                                digitText2.setText(chars[2] + "");
                                // Clearing slot 3 covers a deletion from four characters back to
                                // three.
                                digitText3.setText("");

                                cursorImage3.setVisibility(View.VISIBLE);
                                cursorImage2.setVisibility(View.INVISIBLE);
                                cursorImage1.setVisibility(View.INVISIBLE);
                                cursorImage0.setVisibility(View.INVISIBLE);

                                underlineImage0.setVisibility(View.VISIBLE);
                                underlineImage1.setVisibility(View.VISIBLE);
                                underlineImage2.setVisibility(View.VISIBLE);
                                underlineImage3.setVisibility(View.GONE);
                            }
                            break;

                        case 4:
                            if (chars[3] + "" != null) {
                                digitText0.setText(chars[0] + "");
                                digitText1.setText(chars[1] + "");
                                digitText2.setText(chars[2] + "");
                                digitText3.setText(chars[3] + "");

                                // A full code shows no cursor and all four underlines.
                                cursorImage3.setVisibility(View.INVISIBLE);
                                cursorImage1.setVisibility(View.INVISIBLE);
                                cursorImage0.setVisibility(View.INVISIBLE);
                                cursorImage2.setVisibility(View.INVISIBLE);


                                underlineImage0.setVisibility(View.VISIBLE);
                                underlineImage1.setVisibility(View.VISIBLE);
                                underlineImage2.setVisibility(View.VISIBLE);
                                underlineImage3.setVisibility(View.VISIBLE);

                                // Completion fires before onCodeTextChanged below, and it fires
                                // again on each change that leaves the text at four characters.
                                if (inputListener != null) {
                                    inputListener.onCodeComplete(code);
                                }
                            }
                            break;
                    }
                } else {
                    // Empty text resets every slot and shows only the first cursor.
                    digitText0.setText("");
                    digitText1.setText("");
                    digitText2.setText("");
                    digitText3.setText("");
                    cursorImage0.setVisibility(View.VISIBLE);
                    cursorImage1.setVisibility(View.INVISIBLE);
                    cursorImage2.setVisibility(View.INVISIBLE);
                    cursorImage3.setVisibility(View.INVISIBLE);

                    underlineImage0.setVisibility(View.GONE);
                    underlineImage1.setVisibility(View.GONE);
                    underlineImage2.setVisibility(View.GONE);
                    underlineImage3.setVisibility(View.GONE);
                }

                // Reached for empty text and for lengths one to four; only the early return for
                // longer text skips it.
                if (inputListener != null) {
                    inputListener.onCodeTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //改变之后
            }
        });

        //焦点改变监听
        codeEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the cursor of the slot whose index equals the text length is
                // shown; at length 4 no case matches, so no cursor appears.
                if (hasFocus) {
                    int index = codeEditText.getText().toString().length();
                    switch (index) {
                        case 0:
                            cursorImage0.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            cursorImage1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            cursorImage2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            cursorImage3.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // Losing focus hides every cursor, while the digits and underlines stay as
                    // they were.
                    cursorImage0.setVisibility(View.INVISIBLE);
                    cursorImage1.setVisibility(View.INVISIBLE);
                    cursorImage2.setVisibility(View.INVISIBLE);
                    cursorImage3.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //获取复制的文本内容
    private String getPasteString() {
        // This empty default is returned when there is no clip, when the clip has no item, when
        // its first item has no text, or when the lookup throws.
        String pastedText = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    // Only the first item is read, and getText is null for an item that carries
                    // only a URI or an intent.
                    CharSequence msg = clipData.getItemAt(0).getText();
                    if (msg != null) {
                        pastedText = msg.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pastedText;
    }

    //文本改变过程中的回调
    public static interface InputListener {
        /**
         * Receives the watcher's own arguments on every change that leaves zero to four
         * characters, clearing included.
         */
        void onCodeTextChanged(CharSequence sequence, int start, int before, int count);

        /**
         * Called with the four-character string once the fourth slot is filled.
         */
        void onCodeComplete(String code);
    }

    //添加自己的TextWatcher
    public void addTextWatcher(TextWatcher watcher) {
        if (codeEditText != null) {
            codeEditText.addTextChangedListener(watcher);
        }
    }
}
