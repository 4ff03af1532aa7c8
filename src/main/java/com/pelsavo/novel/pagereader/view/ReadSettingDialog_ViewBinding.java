/*
 * Connects ReadSettingDialog's view fields to the views in its inflated layout and later releases
 * them. The constructor looks up each id once, in the order listed, and writes the result straight
 * into the dialog's fields, so the dialog can use them only after this object is built. unbind()
 * reverses that and nulls every field it set. The two calls share the target field, and that
 * field's null state is what marks the bindings as cleared.
 */
package com.pelsavo.novel.pagereader.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.R;

public class ReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only while the bindings are live; unbind() sets it to null and uses that as
   * its cleared flag.
   */
  public ReadSettingDialog target;

  @UiThread
  public ReadSettingDialog_ViewBinding(ReadSettingDialog target, View source) {
    this.target = target;

    // Each lookup throws at once, with the quoted field name in its message, when the id is
    // missing from the layout or the view has another type, so a layout change fails here rather
    // than later as a null.
    target.mRbSimulation = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_simulation, "field 'mRbSimulation'", RadioButton.class);
    target.mRbCover = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_cover, "field 'mRbCover'", RadioButton.class);
    target.mRbSlide = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_slide, "field 'mRbSlide'", RadioButton.class);
    target.mRbNone = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_none, "field 'mRbNone'", RadioButton.class);
    target.mRbScroll = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_scroll, "field 'mRbScroll'", RadioButton.class);
    // Despite its prefix, this field is bound as a RadioGroup, and the three radTvHeaght buttons
    // are bound as separate fields after it; any change to the field's type in the dialog must
    // match the class given here.
    target.mCbTextHeight = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_tx_height, "field 'mCbTextHeight'", RadioGroup.class);
    target.radTvHeaght1 = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_tx_height1, "field 'radTvHeaght1'", RadioButton.class);
    target.radTvHeaght2 = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_tx_height2, "field 'radTvHeaght2'", RadioButton.class);
    target.radTvHeaght3 = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_tx_height3, "field 'radTvHeaght3'", RadioButton.class);
    // The background list is a RecyclerView found under an id containing "rb"; renaming either
    // side means changing the id here too.
    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_rv_bar, "field 'mRvBg'", RecyclerView.class);
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
    target.mCbBrightnessAuto = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", CheckBox.class);
    target.mTvFont = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font, "field 'mTvFont'", TextView.class);
    target.mTvFontMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_minus, "field 'mTvFontMinus'", TextView.class);
    target.mTvFontPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_plus, "field 'mTvFontPlus'", TextView.class);
    target.mCbFontDefault = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_font_default, "field 'mCbFontDefault'", CheckBox.class);
    // The page-mode group is bound after its individual buttons; each lookup is independent, so
    // the order has no effect on the result.
    target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingDialog target = this.target;
    // A second call to unbind() throws instead of silently doing nothing, so each binding must be
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a failure below leaves this object marked
    // as released.
    this.target = null;

    // Every field set in the constructor is nulled here, so the dialog keeps no views alive after
    // unbinding; a field added above needs a matching line here.
    target.mRbSimulation = null;
    target.mRbCover = null;
    target.mRbSlide = null;
    target.mRbNone = null;
    target.mRbScroll = null;
    target.mCbTextHeight = null;
    target.radTvHeaght1 = null;
    target.radTvHeaght2 = null;
    target.radTvHeaght3 = null;
    target.mRvBg = null;
    target.mSbBrightness = null;
    target.mCbBrightnessAuto = null;
    target.mTvFont = null;
    target.mTvFontMinus = null;
    target.mTvFontPlus = null;
    target.mCbFontDefault = null;
    target.mRgPageMode = null;
  }
}
