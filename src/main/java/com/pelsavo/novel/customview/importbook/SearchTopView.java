/*
 * Search bar for imported books whose text changes are forwarded to a SearchCallBack while a
 * delete icon is shown only for non-empty text. The clear icon empties the field, which goes
 * through the same watcher. showKey opens the soft keyboard after a 300 ms delay and then focuses
 * the field on the UI thread.
 */
package com.pelsavo.novel.customview.importbook;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

import java.util.Timer;
import java.util.TimerTask;

public class SearchTopView extends RelativeLayout {
    public Context context;
    public EditText searchEd;
    public TextView searchTv;
    public ImageView delIv;
    public SearchCallBack searchCallBack;


    public SearchTopView(Context context) {
        super(context);

        this.context=context;
        init();

    }

    public SearchTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
        init();

    }

    public SearchTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;
        init();

    }


    private void init(){
        LayoutInflater.from(context).inflate(R.layout.search_top_layout, this);

        delIv=findViewById(R.id.scanbook_search_del_iv);
        searchEd=findViewById(R.id.scanbook_search_ed);
        searchTv=findViewById(R.id.scanbook_search_tv);

        delIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged, which hides the icon and reports an empty
                // string to the callback.
                searchEd.setText("");
            }
        });

        addEdListen();

    }



    private void addEdListen(){
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning false leaves every editor action to the default handling.
                return false;
            }
        });
        searchEd.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setSearchCallBack must run before any text change, since searchCallBack is
                // called without a null check.
                String str= searchEd.getText().toString();
                if(TextUtils.isEmpty(str)){
                    delIv.setVisibility(GONE);
                }else{
                    delIv.setVisibility(VISIBLE);
                }
                searchCallBack.onTextChange(searchEd.getText().toString());

            }

        });
    }
    public void setSearchCallBack(SearchCallBack callBack){
        this.searchCallBack=callBack;
    }

    /**
     * Timer runs its task once on its own thread after 300 ms and cancels itself. Keyboard calls
     * run there, while focus changes are posted through runOnUiThread, so context must be an
     * Activity or the cast fails.
     */
    public void showKey(){
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEd, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchEd.setFocusable(true);
                        searchEd.setFocusableInTouchMode(true);
                        searchEd.requestFocus();
                        searchEd.setTextIsSelectable(true);
                    }
                });

            }
        }, 300);




    }
/**
 * Receives the full current text after every edit, including the empty string on clear.
 */
public interface SearchCallBack{
        void onTextChange(String search);
}

}
