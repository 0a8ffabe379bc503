/*
 * Resolves data binding lookups for this module's layouts. Given a layout resource id and the root
 * view inflated from it, it constructs the matching ViewDataBinding subclass. It also turns BR ids
 * into property names and view tags back into layout ids. A layout id first passes through
 * layoutCodes to a local code from 1 to 86. getDataBinder switches on that code and checks the
 * root view's tag string before calling a binding constructor. getLayoutId runs the reverse path
 * through InnerLayoutIdLookup, and every table is static, filled once by a static initializer and
 * only read afterwards.
 */
package com.fenrevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdBannerBinding2;
import app.databinding.AdBannerBindingImpl;
import app.databinding.ArrowRotateBinding;
import app.databinding.BannerAdBindingImpl;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.ButtonBinding;
import app.databinding.ButtonListBindingImpl;
import app.databinding.CardBinding;
import app.databinding.CheckableItemBindingImpl;
import app.databinding.CouponBinding;
import app.databinding.CouponBindingImpl;
import app.databinding.CouponItemBinding;
import app.databinding.CouponScreenBindingImpl;
import app.databinding.DetailBinding;
import app.databinding.DetailScrollBinding;
import app.databinding.PagerBinding2;
import app.databinding.ExpandableItemBinding;
import app.databinding.FormBinding2;
import app.databinding.FrameListBinding;
import app.databinding.ImageHeaderBindingImpl;
import app.databinding.ImageStateBindingImpl;
import app.databinding.ItemTextBinding;
import app.databinding.LoadingBinding;
import app.databinding.LoadingItemBinding;
import app.databinding.LoadingScreenBindingImpl;
import app.databinding.MainBinding;
import app.databinding.MainBinding3;
import app.databinding.MainTabsBinding2;
import app.databinding.PrizeCardBinding;
import app.databinding.PrizeInfoBindingImpl;
import app.databinding.PrizeItemBinding;
import app.databinding.ProgressPageBinding;
import app.databinding.ProgressRecyclerBinding;
import app.databinding.PromotionBinding;
import app.databinding.PromotionDetailBinding;
import app.databinding.LottieScreenBinding;
import app.databinding2.BubbleQuizBindingImpl;
import app.databinding.RadioGroupBinding;
import app.databinding.ReadStatusBindingImpl;
import app.databinding.RecyclerLayoutBindingImpl;
import app.databinding.RegistrationBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.RegistrationBinding3;
import app.databinding.RegistrationFormBinding3;
import app.databinding.RegistrationFragmentBinding2;
import app.databinding.ToolbarBinding;
import app.databinding.ResultButtonsBinding;
import app.databinding.ResultDetailBindingImpl;
import app.databinding.ResultBindingImpl;
import app.databinding.ResultDetailBinding2;
import app.databinding.ResultDetailBinding3;
import app.databinding.RowBinding;
import app.databinding.ScrollContentBindingImpl;
import app.databinding.ScrollFormBindingImpl;
import app.databinding.ScrollLayoutBinding;
import app.databinding.BannerBinding;
import app.databinding.SeriesListBindingImpl;
import app.databinding.SeriesDetailBinding;
import app.databinding.SeriesBindingImpl;
import app.databinding.AccountDetailBinding;
import app.databinding.AccountDetailBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.AccountDetailFragmentBinding;
import app.databinding.AccountDetailBindingImpl2;
import app.databinding.AccountFormBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.ExpandableListBinding2;
import app.databinding.MainBinding2;
import app.databinding.ToolbarBinding2;
import app.databinding.SettingsItemBinding;
import app.databinding.TextPairBindingImpl;
import app.databinding.TitleBinding2;
import app.databinding.SettingsSwitchesBindingImpl;
import app.databinding.LoginFormBinding;
import app.databinding.WebViewBinding;
import app.databinding.FormFragmentBindingImpl;
import app.databinding.SoundSettingsFragmentBinding;
import app.databinding.SoundToggleBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.TitleLayoutBinding;
import app.databinding.ViewPagerBinding2;
import app.databinding.ChoiceItemBindingImpl;
import app.databinding.DialogBinding2;
import app.databinding.WebItemBindingImpl;
import app.databinding.WebPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding library calls these overrides while inflating or binding a layout. The three
 * tables (layoutCodes, the switch in getDataBinder and InnerLayoutIdLookup) must stay in step, or
 * one direction of lookup will know a layout that the other rejects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 86 without gaps, one per layout file, in alphabetical order of the
   * file names. They start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of this module's layouts". A new code must be unique and
   * positive. It also needs its own put in layoutCodes, a case in getDataBinder and a tag key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONMAIN = 1;

  private static final int LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONPUZZLE = 2;

  private static final int LAYOUT_CHECKABLELEVELSTARS = 3;

  private static final int LAYOUT_COUPONACTIVITY = 4;

  private static final int LAYOUT_COUPONCONTENTFRAGMENT = 5;

  private static final int LAYOUT_COUPONCONTENTITEMGIFT = 6;

  private static final int LAYOUT_COUPONCONTENTITEMHISTORY = 7;

  private static final int LAYOUT_COUPONFRAGMENT = 8;

  private static final int LAYOUT_CUSTOMDIALOGFRAGMENT = 9;

  private static final int LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY = 10;

  private static final int LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD = 11;

  private static final int LAYOUT_DIALOGFRAGMENTCHANGELOG = 12;

  private static final int LAYOUT_DIALOGFRAGMENTDAILYBONUS = 13;

  private static final int LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED = 14;

  private static final int LAYOUT_DIALOGFRAGMENTPRIZEAPPLY = 15;

  private static final int LAYOUT_DIALOGFRAGMENTPROGRESS = 16;

  private static final int LAYOUT_DIALOGFRAGMENTPUZZLEADD = 17;

  /**
   * Code 18 is the only layout with two accepted tags, a plain "layout/" one and a "layout-land/"
   * one. So its case in getDataBinder tests two strings, and InnerLayoutIdLookup holds two keys
   * that both lead to its layout id.
   */
  private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS = 18;

  private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED = 19;

  private static final int LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY = 20;

  private static final int LAYOUT_DIALOGFRAGMENTUSERINITERROR = 21;

  private static final int LAYOUT_FAQACTIVITY = 22;

  private static final int LAYOUT_FAQANSWERITEM = 23;

  private static final int LAYOUT_FAQCATEGORYPAGEFRAGMENT = 24;

  private static final int LAYOUT_FAQQUESTIONITEM = 25;

  /**
   * help_activity and puzzle_help_activity (code 51) are separate codes, yet getDataBinder builds
   * the same class, PagerBinding2, for both. Each code still keeps its own tag check.
   */
  private static final int LAYOUT_HELPACTIVITY = 26;

  private static final int LAYOUT_HELPCONTENTFRAGMENT = 27;

  private static final int LAYOUT_HELPCONTENTWEBVIEWFRAGMENT = 28;

  private static final int LAYOUT_HELPLISTFRAGMENT = 29;

  private static final int LAYOUT_HELPLISTITEMENTRY = 30;

  private static final int LAYOUT_HELPLISTITEMSECTION = 31;

  private static final int LAYOUT_LISTCONTENTFRAGMENT = 32;

  private static final int LAYOUT_LISTFILTERFRAGMENT = 33;

  private static final int LAYOUT_LISTFILTERITEMENTRY = 34;

  private static final int LAYOUT_LISTFILTERITEMSECTION = 35;

  private static final int LAYOUT_LISTFRAGMENT = 36;

  private static final int LAYOUT_LOTTERYCONTENTFRAGMENT = 37;

  private static final int LAYOUT_LOTTERYCONTENTITEM = 38;

  private static final int LAYOUT_LOTTERYCONTENTITEMCAMPAIGN = 39;

  private static final int LAYOUT_LOTTERYFRAGMENT = 40;

  private static final int LAYOUT_LOTTERYWINNER = 41;

  private static final int LAYOUT_LOTTERYWINNERITEM = 42;

  private static final int LAYOUT_MAINACTIVITY = 43;

  private static final int LAYOUT_PLAYABLETUTORIALSKIPVIEW = 44;

  private static final int LAYOUT_PRIZECONTENTFRAGMENT = 45;

  private static final int LAYOUT_PRIZECONTENTITEMAFFILIATE = 46;

  private static final int LAYOUT_PRIZECONTENTITEMCAMPAIGN = 47;

  private static final int LAYOUT_PRIZECONTENTITEMPRIZE = 48;

  private static final int LAYOUT_PRIZEFRAGMENT = 49;

  private static final int LAYOUT_PUZZLEANSWERDIALOGFRAGMENT = 50;

  private static final int LAYOUT_PUZZLEHELPACTIVITY = 51;

  private static final int LAYOUT_PUZZLEHELPFRAGMENT = 52;

  private static final int LAYOUT_PUZZLEMENUVIEW = 53;

  private static final int LAYOUT_REGISTRATIONACTIVITY = 54;

  private static final int LAYOUT_REGISTRATIONFRAGMENTCONFIRM = 55;

  private static final int LAYOUT_REGISTRATIONFRAGMENTFORM = 56;

  private static final int LAYOUT_REGISTRATIONFRAGMENTUPDATE = 57;

  private static final int LAYOUT_RESULTACTIVITY = 58;

  private static final int LAYOUT_RESULTFRAGMENTCOUPON = 59;

  private static final int LAYOUT_RESULTFRAGMENTLOSE = 60;

  private static final int LAYOUT_RESULTFRAGMENTWIN = 61;

  private static final int LAYOUT_SERIESACTIVITY = 62;

  private static final int LAYOUT_SERIESCONTENTFRAGMENT = 63;

  private static final int LAYOUT_SERIESCONTENTITEMPRIZE = 64;

  private static final int LAYOUT_SERIESFRAGMENT = 65;

  private static final int LAYOUT_SETTINGSACCOUNTAPPS = 66;

  private static final int LAYOUT_SETTINGSACCOUNTFRAGMENT = 67;

  private static final int LAYOUT_SETTINGSACCOUNTLOGIN = 68;

  private static final int LAYOUT_SETTINGSACCOUNTREGISTRATION = 69;

  private static final int LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE = 70;

  private static final int LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS = 71;

  private static final int LAYOUT_SETTINGSACCOUNTSIGNUP = 72;

  private static final int LAYOUT_SETTINGSCONTACTACTIVITY = 73;

  private static final int LAYOUT_SETTINGSDETAILACTIVITY = 74;

  private static final int LAYOUT_SETTINGSFRAGMENT = 75;

  private static final int LAYOUT_SETTINGSITEMENTRY = 76;

  private static final int LAYOUT_SETTINGSITEMSECTION = 77;

  private static final int LAYOUT_SETTINGSNOTIFICATION = 78;

  private static final int LAYOUT_SETTINGSRESETPASSWORD = 79;

  private static final int LAYOUT_SETTINGSWEBVIEW = 80;

  private static final int LAYOUT_SHAREFRAGMENT = 81;

  private static final int LAYOUT_SOUNDACTIVITY = 82;

  private static final int LAYOUT_SOUNDBGMITEM = 83;

  private static final int LAYOUT_TUTORIALACTIVITY = 84;

  private static final int LAYOUT_TUTORIALFRAGMENT = 85;

  /**
   * 86 is the highest code and equals the number of layouts, which matches the initial capacity
   * given to layoutCodes. SparseIntArray grows past its initial capacity, so that number only
   * sizes the first allocation and does not cap the table.
   */
  private static final int LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW = 86;

  // Maps layout resource ids to the local layout codes above.
  private static final SparseIntArray layoutCodes = new SparseIntArray(86);

  static {
    // Runs once during class initialisation, before any override on an instance can run, so a
    // lookup never sees a half-filled table. Keys are this module's R.layout ids and values are
    // the codes above. For example, R.layout.coupon_fragment maps to 8, and later lookups of that
    // id return 8.
    layoutCodes.put(com.fenrevik.R.layout.applovin_max_banner_compose_location_main, LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONMAIN);
    layoutCodes.put(com.fenrevik.R.layout.applovin_max_banner_compose_location_puzzle, LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONPUZZLE);
    layoutCodes.put(com.fenrevik.R.layout.checkable_level_stars, LAYOUT_CHECKABLELEVELSTARS);
    layoutCodes.put(com.fenrevik.R.layout.coupon_activity, LAYOUT_COUPONACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.coupon_content_fragment, LAYOUT_COUPONCONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.coupon_content_item_gift, LAYOUT_COUPONCONTENTITEMGIFT);
    layoutCodes.put(com.fenrevik.R.layout.coupon_content_item_history, LAYOUT_COUPONCONTENTITEMHISTORY);
    layoutCodes.put(com.fenrevik.R.layout.coupon_fragment, LAYOUT_COUPONFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.custom_dialog_fragment, LAYOUT_CUSTOMDIALOGFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_campaign_apply, LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_campaign_keyword, LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_change_log, LAYOUT_DIALOGFRAGMENTCHANGELOG);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_daily_bonus, LAYOUT_DIALOGFRAGMENTDAILYBONUS);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_daily_bonus_earned, LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_prize_apply, LAYOUT_DIALOGFRAGMENTPRIZEAPPLY);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_progress, LAYOUT_DIALOGFRAGMENTPROGRESS);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_puzzle_add, LAYOUT_DIALOGFRAGMENTPUZZLEADD);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_puzzle_clear_bonus, LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_puzzle_clear_bonus_earned, LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_puzzle_clear_replay, LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY);
    layoutCodes.put(com.fenrevik.R.layout.dialog_fragment_user_init_error, LAYOUT_DIALOGFRAGMENTUSERINITERROR);
    layoutCodes.put(com.fenrevik.R.layout.faq_activity, LAYOUT_FAQACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.faq_answer_item, LAYOUT_FAQANSWERITEM);
    layoutCodes.put(com.fenrevik.R.layout.faq_category_page_fragment, LAYOUT_FAQCATEGORYPAGEFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.faq_question_item, LAYOUT_FAQQUESTIONITEM);
    layoutCodes.put(com.fenrevik.R.layout.help_activity, LAYOUT_HELPACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.help_content_fragment, LAYOUT_HELPCONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.help_content_web_view_fragment, LAYOUT_HELPCONTENTWEBVIEWFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.help_list_fragment, LAYOUT_HELPLISTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.help_list_item_entry, LAYOUT_HELPLISTITEMENTRY);
    layoutCodes.put(com.fenrevik.R.layout.help_list_item_section, LAYOUT_HELPLISTITEMSECTION);
    layoutCodes.put(com.fenrevik.R.layout.list_content_fragment, LAYOUT_LISTCONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.list_filter_fragment, LAYOUT_LISTFILTERFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.list_filter_item_entry, LAYOUT_LISTFILTERITEMENTRY);
    layoutCodes.put(com.fenrevik.R.layout.list_filter_item_section, LAYOUT_LISTFILTERITEMSECTION);
    layoutCodes.put(com.fenrevik.R.layout.list_fragment, LAYOUT_LISTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.lottery_content_fragment, LAYOUT_LOTTERYCONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.lottery_content_item, LAYOUT_LOTTERYCONTENTITEM);
    layoutCodes.put(com.fenrevik.R.layout.lottery_content_item_campaign, LAYOUT_LOTTERYCONTENTITEMCAMPAIGN);
    layoutCodes.put(com.fenrevik.R.layout.lottery_fragment, LAYOUT_LOTTERYFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.lottery_winner, LAYOUT_LOTTERYWINNER);
    layoutCodes.put(com.fenrevik.R.layout.lottery_winner_item, LAYOUT_LOTTERYWINNERITEM);
    layoutCodes.put(com.fenrevik.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.playable_tutorial_skip_view, LAYOUT_PLAYABLETUTORIALSKIPVIEW);
    layoutCodes.put(com.fenrevik.R.layout.prize_content_fragment, LAYOUT_PRIZECONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.prize_content_item_affiliate, LAYOUT_PRIZECONTENTITEMAFFILIATE);
    layoutCodes.put(com.fenrevik.R.layout.prize_content_item_campaign, LAYOUT_PRIZECONTENTITEMCAMPAIGN);
    layoutCodes.put(com.fenrevik.R.layout.prize_content_item_prize, LAYOUT_PRIZECONTENTITEMPRIZE);
    layoutCodes.put(com.fenrevik.R.layout.prize_fragment, LAYOUT_PRIZEFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.puzzle_answer_dialog_fragment, LAYOUT_PUZZLEANSWERDIALOGFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.puzzle_help_activity, LAYOUT_PUZZLEHELPACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.puzzle_help_fragment, LAYOUT_PUZZLEHELPFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.puzzle_menu_view, LAYOUT_PUZZLEMENUVIEW);
    layoutCodes.put(com.fenrevik.R.layout.registration_activity, LAYOUT_REGISTRATIONACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.registration_fragment_confirm, LAYOUT_REGISTRATIONFRAGMENTCONFIRM);
    layoutCodes.put(com.fenrevik.R.layout.registration_fragment_form, LAYOUT_REGISTRATIONFRAGMENTFORM);
    layoutCodes.put(com.fenrevik.R.layout.registration_fragment_update, LAYOUT_REGISTRATIONFRAGMENTUPDATE);
    layoutCodes.put(com.fenrevik.R.layout.result_activity, LAYOUT_RESULTACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.result_fragment_coupon, LAYOUT_RESULTFRAGMENTCOUPON);
    layoutCodes.put(com.fenrevik.R.layout.result_fragment_lose, LAYOUT_RESULTFRAGMENTLOSE);
    layoutCodes.put(com.fenrevik.R.layout.result_fragment_win, LAYOUT_RESULTFRAGMENTWIN);
    layoutCodes.put(com.fenrevik.R.layout.series_activity, LAYOUT_SERIESACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.series_content_fragment, LAYOUT_SERIESCONTENTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.series_content_item_prize, LAYOUT_SERIESCONTENTITEMPRIZE);
    layoutCodes.put(com.fenrevik.R.layout.series_fragment, LAYOUT_SERIESFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_apps, LAYOUT_SETTINGSACCOUNTAPPS);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_fragment, LAYOUT_SETTINGSACCOUNTFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_login, LAYOUT_SETTINGSACCOUNTLOGIN);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_registration, LAYOUT_SETTINGSACCOUNTREGISTRATION);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_registration_done, LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_registration_progress, LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS);
    layoutCodes.put(com.fenrevik.R.layout.settings_account_sign_up, LAYOUT_SETTINGSACCOUNTSIGNUP);
    layoutCodes.put(com.fenrevik.R.layout.settings_contact_activity, LAYOUT_SETTINGSCONTACTACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.settings_detail_activity, LAYOUT_SETTINGSDETAILACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.settings_item_entry, LAYOUT_SETTINGSITEMENTRY);
    layoutCodes.put(com.fenrevik.R.layout.settings_item_section, LAYOUT_SETTINGSITEMSECTION);
    layoutCodes.put(com.fenrevik.R.layout.settings_notification, LAYOUT_SETTINGSNOTIFICATION);
    layoutCodes.put(com.fenrevik.R.layout.settings_reset_password, LAYOUT_SETTINGSRESETPASSWORD);
    layoutCodes.put(com.fenrevik.R.layout.settings_webview, LAYOUT_SETTINGSWEBVIEW);
    layoutCodes.put(com.fenrevik.R.layout.share_fragment, LAYOUT_SHAREFRAGMENT);
    layoutCodes.put(com.fenrevik.R.layout.sound_activity, LAYOUT_SOUNDACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.sound_bgm_item, LAYOUT_SOUNDBGMITEM);
    layoutCodes.put(com.fenrevik.R.layout.tutorial_activity, LAYOUT_TUTORIALACTIVITY);
    layoutCodes.put(com.fenrevik.R.layout.tutorial_fragment, LAYOUT_TUTORIALFRAGMENT);
    // Last of 86 puts. A layout left out here makes layoutCodes.get return 0, and getDataBinder
    // then returns null for it even though a case exists in the switch.
    layoutCodes.put(com.fenrevik.R.layout.volume_confirm_dialog_custum_view, LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW);
  }

  /**
   * Builds a new two-element list on each call: the library's base adapters mapper and the mapper
   * from the com.fenrevik.jigsaw package. The library consults the mappers listed here too, so
   * layouts and BR ids owned by those modules can be resolved by them when this mapper answers
   * null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow. Another dependency only needs one more add,
    // since ArrayList grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenrevik.jigsaw.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. Ids 0 to 81 give a property name, for example 16 gives
   * "email" and 80 gives "viewModel". Any other id, negative or 82 and above, gives null, because
   * SparseArray.get returns null for an absent key. The first call also triggers InnerBrLookup's
   * static initializer, so that table is only built when first needed.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Turns a layout id and its inflated root view into a binding, with three outcomes. A layout id
   * missing from layoutCodes returns null without reading the tag. A known id whose view has no
   * tag throws RuntimeException. A known id with a tag either matches the expected string and
   * constructs a new binding, or throws IllegalArgumentException naming the layout and the tag it
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Ids from other modules, or layouts without data binding, come back as 0 and fall through to
    // the final return null. That leaves the dependency mappers free to handle them.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of this module's layouts, so an
      // untagged view of another layout never throws here. A null view is dereferenced only in
      // this branch and then fails with NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal rather than on the tag. A tag that is not a
      // String therefore just fails the match and reaches the throw, with no ClassCastException.
      // Worked example: R.layout.coupon_fragment gives code 8, so the tag must equal
      // "layout/coupon_fragment_0" and the result is a new CouponScreenBindingImpl. A tag such as
      // "layout/coupon_activity_0" would throw instead.
      switch(localizedLayoutId) {
        // Codes 1 and 2 are two layouts whose names differ only in their last word, and each
        // builds its own class. Code 1 builds BannerAdBindingImpl and code 2 builds
        // AdBannerBindingImpl, so a view passed with the other layout id fails the tag check
        // instead of getting the wrong class.
        case  LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONMAIN: {
          if ("layout/applovin_max_banner_compose_location_main_0".equals(tag)) {
            return new BannerAdBindingImpl(bindingComponent, view);
          }
          // The message carries the received tag. Since each tag names a layout file, the message
          // shows which layout the view was really inflated from when it is bound against the
          // wrong layout id.
          throw new IllegalArgumentException("The tag for applovin_max_banner_compose_location_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLOVINMAXBANNERCOMPOSELOCATIONPUZZLE: {
          if ("layout/applovin_max_banner_compose_location_puzzle_0".equals(tag)) {
            return new AdBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for applovin_max_banner_compose_location_puzzle is invalid. Received: " + tag);
        }
        // Like every case here, a matching tag constructs a new binding object on each call.
        // Nothing is cached, so two calls with the same view give two distinct bindings.
        case  LAYOUT_CHECKABLELEVELSTARS: {
          if ("layout/checkable_level_stars_0".equals(tag)) {
            return new ImageStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for checkable_level_stars is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONACTIVITY: {
          if ("layout/coupon_activity_0".equals(tag)) {
            return new AdBannerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_activity is invalid. Received: " + tag);
        }
        // coupon_content_fragment builds CouponBinding. CouponBindingImpl is a different class
        // tied to code 7, so these two similar names must not be swapped when editing a case.
        case  LAYOUT_COUPONCONTENTFRAGMENT: {
          if ("layout/coupon_content_fragment_0".equals(tag)) {
            return new CouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONCONTENTITEMGIFT: {
          if ("layout/coupon_content_item_gift_0".equals(tag)) {
            return new CouponItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_content_item_gift is invalid. Received: " + tag);
        }
        // The gift and history items (codes 6 and 7) share the coupon_content_item_ prefix but map
        // to CouponItemBinding and CouponBindingImpl. The whole tag string decides the class, not
        // its prefix.
        case  LAYOUT_COUPONCONTENTITEMHISTORY: {
          if ("layout/coupon_content_item_history_0".equals(tag)) {
            return new CouponBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_content_item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONFRAGMENT: {
          if ("layout/coupon_fragment_0".equals(tag)) {
            return new CouponScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGFRAGMENT: {
          if ("layout/custom_dialog_fragment_0".equals(tag)) {
            return new RowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_fragment is invalid. Received: " + tag);
        }
        // Codes 10 to 21 are the dialog_fragment layouts. Each accepts exactly one tag, except
        // code 18, which also accepts a landscape tag.
        case  LAYOUT_DIALOGFRAGMENTCAMPAIGNAPPLY: {
          if ("layout/dialog_fragment_campaign_apply_0".equals(tag)) {
            return new PrizeCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_campaign_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCAMPAIGNKEYWORD: {
          if ("layout/dialog_fragment_campaign_keyword_0".equals(tag)) {
            return new RadioGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_campaign_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCHANGELOG: {
          if ("layout/dialog_fragment_change_log_0".equals(tag)) {
            return new DetailScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_change_log is invalid. Received: " + tag);
        }
        // The daily bonus layout (code 13) and its earned variant (code 14) are separate files
        // with separate tags, each checked on its own. They build FormBinding2 and
        // ScrollContentBindingImpl respectively.
        case  LAYOUT_DIALOGFRAGMENTDAILYBONUS: {
          if ("layout/dialog_fragment_daily_bonus_0".equals(tag)) {
            return new FormBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_daily_bonus is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDAILYBONUSEARNED: {
          if ("layout/dialog_fragment_daily_bonus_earned_0".equals(tag)) {
            return new ScrollContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_daily_bonus_earned is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPRIZEAPPLY: {
          if ("layout/dialog_fragment_prize_apply_0".equals(tag)) {
            return new RegistrationFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_prize_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPROGRESS: {
          if ("layout/dialog_fragment_progress_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPUZZLEADD: {
          if ("layout/dialog_fragment_puzzle_add_0".equals(tag)) {
            return new LoadingScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUS: {
          // The plain "layout/" tag is tested first and yields PromotionDetailBinding. The test
          // order does not matter here, because the two literals can never both equal the same
          // tag.
          if ("layout/dialog_fragment_puzzle_clear_bonus_0".equals(tag)) {
            return new PromotionDetailBinding(bindingComponent, view);
          }
          // The landscape tag has a "layout-land/" prefix and yields a different class,
          // PromotionBinding. InnerLayoutIdLookup maps both tags to the same layout id, so
          // getLayoutId cannot tell them apart and only this check chooses between the two
          // classes.
          if ("layout-land/dialog_fragment_puzzle_clear_bonus_0".equals(tag)) {
            return new PromotionBinding(bindingComponent, view);
          }
          // Reached when the tag matches neither variant, for example
          // "layout/dialog_fragment_puzzle_clear_bonus_1". The message then reports that received
          // tag unchanged.
          throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_bonus is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARBONUSEARNED: {
          if ("layout/dialog_fragment_puzzle_clear_bonus_earned_0".equals(tag)) {
            return new ScrollLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_bonus_earned is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPUZZLECLEARREPLAY: {
          if ("layout/dialog_fragment_puzzle_clear_replay_0".equals(tag)) {
            return new ScrollFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_puzzle_clear_replay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTUSERINITERROR: {
          if ("layout/dialog_fragment_user_init_error_0".equals(tag)) {
            return new ButtonBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_user_init_error is invalid. Received: " + tag);
        }
        // Codes 22 to 25 cover the faq layouts. Worked example: R.layout.faq_question_item gives
        // code 25, so the tag must be "layout/faq_question_item_0" and the result is a new
        // ArrowRotateBinding.
        case  LAYOUT_FAQACTIVITY: {
          if ("layout/faq_activity_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for faq_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQANSWERITEM: {
          if ("layout/faq_answer_item_0".equals(tag)) {
            return new TextOnlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for faq_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQCATEGORYPAGEFRAGMENT: {
          if ("layout/faq_category_page_fragment_0".equals(tag)) {
            return new FrameListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for faq_category_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQQUESTIONITEM: {
          if ("layout/faq_question_item_0".equals(tag)) {
            return new ArrowRotateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for faq_question_item is invalid. Received: " + tag);
        }
        // help_activity builds PagerBinding2, the same class that puzzle_help_activity (code 51)
        // builds. A change to that class's constructor therefore affects both layouts.
        case  LAYOUT_HELPACTIVITY: {
          if ("layout/help_activity_0".equals(tag)) {
            return new PagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        // Trace for code 27: R.layout.help_content_fragment gives 27, the tag must equal
        // "layout/help_content_fragment_0", and the call returns a new LoadingItemBinding.
        case  LAYOUT_HELPCONTENTFRAGMENT: {
          if ("layout/help_content_fragment_0".equals(tag)) {
            return new LoadingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPCONTENTWEBVIEWFRAGMENT: {
          if ("layout/help_content_web_view_fragment_0".equals(tag)) {
            return new WebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_content_web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPLISTFRAGMENT: {
          if ("layout/help_list_fragment_0".equals(tag)) {
            return new RecyclerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPLISTITEMENTRY: {
          if ("layout/help_list_item_entry_0".equals(tag)) {
            return new TitleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_list_item_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPLISTITEMSECTION: {
          if ("layout/help_list_item_section_0".equals(tag)) {
            return new ItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_list_item_section is invalid. Received: " + tag);
        }
        // Codes 32 to 36 are the list layouts. list_filter_item_entry and list_filter_item_section
        // are told apart only by their full tag strings and build CheckableItemBindingImpl and
        // TitleBinding.
        case  LAYOUT_LISTCONTENTFRAGMENT: {
          if ("layout/list_content_fragment_0".equals(tag)) {
            return new ProgressRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFILTERFRAGMENT: {
          if ("layout/list_filter_fragment_0".equals(tag)) {
            return new ButtonListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_filter_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFILTERITEMENTRY: {
          if ("layout/list_filter_item_entry_0".equals(tag)) {
            return new CheckableItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_filter_item_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFILTERITEMSECTION: {
          if ("layout/list_filter_item_section_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_filter_item_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFRAGMENT: {
          if ("layout/list_fragment_0".equals(tag)) {
            return new MainBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_fragment is invalid. Received: " + tag);
        }
        // Codes 37 to 42 are the lottery layouts. For R.layout.lottery_winner_item the path is
        // code 42, then tag "layout/lottery_winner_item_0", then a new PrizeInfoBindingImpl.
        case  LAYOUT_LOTTERYCONTENTFRAGMENT: {
          if ("layout/lottery_content_fragment_0".equals(tag)) {
            return new ReadStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_content_fragment is invalid. Received: " + tag);
        }
        // lottery_content_item builds CardBinding. lottery_content_item_campaign (code 39) shares
        // this name as a prefix but needs its own tag and builds PrizeItemBinding.
        case  LAYOUT_LOTTERYCONTENTITEM: {
          if ("layout/lottery_content_item_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYCONTENTITEMCAMPAIGN: {
          if ("layout/lottery_content_item_campaign_0".equals(tag)) {
            return new PrizeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_content_item_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYFRAGMENT: {
          if ("layout/lottery_fragment_0".equals(tag)) {
            return new ProgressPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYWINNER: {
          if ("layout/lottery_winner_0".equals(tag)) {
            return new SettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_winner is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYWINNERITEM: {
          if ("layout/lottery_winner_item_0".equals(tag)) {
            return new PrizeInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lottery_winner_item is invalid. Received: " + tag);
        }
        // main_activity builds MainTabsBinding2. MainBinding, MainBinding2 and MainBinding3 are
        // tied to faq_activity, settings_detail_activity and list_fragment, so the similar names
        // point to different layouts.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainTabsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        // playable_tutorial_skip_view builds ButtonBinding, and it is matched only by the
        // "layout/playable_tutorial_skip_view_0" tag.
        case  LAYOUT_PLAYABLETUTORIALSKIPVIEW: {
          if ("layout/playable_tutorial_skip_view_0".equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_skip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIZECONTENTFRAGMENT: {
          if ("layout/prize_content_fragment_0".equals(tag)) {
            return new ExpandableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prize_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIZECONTENTITEMAFFILIATE: {
          if ("layout/prize_content_item_affiliate_0".equals(tag)) {
            return new WebItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prize_content_item_affiliate is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIZECONTENTITEMCAMPAIGN: {
          if ("layout/prize_content_item_campaign_0".equals(tag)) {
            return new ResultDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prize_content_item_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIZECONTENTITEMPRIZE: {
          if ("layout/prize_content_item_prize_0".equals(tag)) {
            return new ResultButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prize_content_item_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIZEFRAGMENT: {
          if ("layout/prize_fragment_0".equals(tag)) {
            return new DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prize_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEANSWERDIALOGFRAGMENT: {
          if ("layout/puzzle_answer_dialog_fragment_0".equals(tag)) {
            return new ImageHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_answer_dialog_fragment is invalid. Received: " + tag);
        }
        // This is the second use of PagerBinding2, after help_activity. Only the expected tag
        // differs, so a view inflated from help_activity but passed with this layout id throws
        // here.
        case  LAYOUT_PUZZLEHELPACTIVITY: {
          if ("layout/puzzle_help_activity_0".equals(tag)) {
            return new PagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEHELPFRAGMENT: {
          if ("layout/puzzle_help_fragment_0".equals(tag)) {
            return new LottieScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_help_fragment is invalid. Received: " + tag);
        }
        // BubbleQuizBindingImpl is the only binding imported from the app.databinding2 package.
        // Every other class built in this switch comes from app.databinding.
        case  LAYOUT_PUZZLEMENUVIEW: {
          if ("layout/puzzle_menu_view_0".equals(tag)) {
            return new BubbleQuizBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_menu_view is invalid. Received: " + tag);
        }
        // Codes 54 to 57 are the registration layouts. RegistrationBinding, RegistrationBinding3,
        // RegistrationFormBinding3 and RegistrationFragmentBinding2 each belong to exactly one of
        // them. RegistrationFormBinding, without a number, belongs to dialog_fragment_prize_apply
        // instead.
        case  LAYOUT_REGISTRATIONACTIVITY: {
          if ("layout/registration_activity_0".equals(tag)) {
            return new RegistrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for registration_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONFRAGMENTCONFIRM: {
          if ("layout/registration_fragment_confirm_0".equals(tag)) {
            return new RegistrationBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for registration_fragment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONFRAGMENTFORM: {
          if ("layout/registration_fragment_form_0".equals(tag)) {
            return new RegistrationFormBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for registration_fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONFRAGMENTUPDATE: {
          if ("layout/registration_fragment_update_0".equals(tag)) {
            return new RegistrationFragmentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for registration_fragment_update is invalid. Received: " + tag);
        }
        // Codes 58 to 61 are the result layouts. The activity builds ToolbarBinding, and the
        // coupon, lose and win fragments build ResultBindingImpl, ResultDetailBinding2 and
        // ResultDetailBinding3.
        case  LAYOUT_RESULTACTIVITY: {
          if ("layout/result_activity_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for result_activity is invalid. Received: " + tag);
        }
        // Trace for code 59: R.layout.result_fragment_coupon gives 59, the tag must be
        // "layout/result_fragment_coupon_0", and the result is ResultBindingImpl.
        // ResultDetailBindingImpl is a different class, tied to prize_content_item_campaign.
        case  LAYOUT_RESULTFRAGMENTCOUPON: {
          if ("layout/result_fragment_coupon_0".equals(tag)) {
            return new ResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for result_fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTFRAGMENTLOSE: {
          if ("layout/result_fragment_lose_0".equals(tag)) {
            return new ResultDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for result_fragment_lose is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTFRAGMENTWIN: {
          if ("layout/result_fragment_win_0".equals(tag)) {
            return new ResultDetailBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for result_fragment_win is invalid. Received: " + tag);
        }
        // Codes 62 to 65 are the series layouts. series_activity builds BannerBinding, and the
        // others build SeriesListBindingImpl, SeriesDetailBinding and SeriesBindingImpl.
        case  LAYOUT_SERIESACTIVITY: {
          if ("layout/series_activity_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for series_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESCONTENTFRAGMENT: {
          if ("layout/series_content_fragment_0".equals(tag)) {
            return new SeriesListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for series_content_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESCONTENTITEMPRIZE: {
          if ("layout/series_content_item_prize_0".equals(tag)) {
            return new SeriesDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for series_content_item_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESFRAGMENT: {
          if ("layout/series_fragment_0".equals(tag)) {
            return new SeriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for series_fragment is invalid. Received: " + tag);
        }
        // Codes 66 to 80 are the settings layouts. Several classes with near-identical names are
        // tied to different layouts here: AccountDetailBinding to 66, AccountDetailBindingImpl to
        // 67, AccountDetailFragmentBinding to 69 and AccountDetailBindingImpl2 to 70.
        case  LAYOUT_SETTINGSACCOUNTAPPS: {
          if ("layout/settings_account_apps_0".equals(tag)) {
            return new AccountDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACCOUNTFRAGMENT: {
          if ("layout/settings_account_fragment_0".equals(tag)) {
            return new AccountDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACCOUNTLOGIN: {
          if ("layout/settings_account_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_login is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACCOUNTREGISTRATION: {
          if ("layout/settings_account_registration_0".equals(tag)) {
            return new AccountDetailFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACCOUNTREGISTRATIONDONE: {
          if ("layout/settings_account_registration_done_0".equals(tag)) {
            return new AccountDetailBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_registration_done is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACCOUNTREGISTRATIONPROGRESS: {
          if ("layout/settings_account_registration_progress_0".equals(tag)) {
            return new AccountFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_registration_progress is invalid. Received: " + tag);
        }
        // settings_account_sign_up builds LoginBindingImpl, while settings_account_login (code 68)
        // builds LoginBinding. Swapping these two cases would give each layout the other's class.
        case  LAYOUT_SETTINGSACCOUNTSIGNUP: {
          if ("layout/settings_account_sign_up_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSCONTACTACTIVITY: {
          if ("layout/settings_contact_activity_0".equals(tag)) {
            return new ExpandableListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_contact_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSDETAILACTIVITY: {
          if ("layout/settings_detail_activity_0".equals(tag)) {
            return new MainBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new ToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEMENTRY: {
          if ("layout/settings_item_entry_0".equals(tag)) {
            return new TextPairBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_item_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEMSECTION: {
          if ("layout/settings_item_section_0".equals(tag)) {
            return new TitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_item_section is invalid. Received: " + tag);
        }
        // settings_notification builds SettingsSwitchesBindingImpl. Its tag,
        // "layout/settings_notification_0", is matched exactly, as in every case.
        case  LAYOUT_SETTINGSNOTIFICATION: {
          if ("layout/settings_notification_0".equals(tag)) {
            return new SettingsSwitchesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSRESETPASSWORD: {
          if ("layout/settings_reset_password_0".equals(tag)) {
            return new LoginFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSWEBVIEW: {
          if ("layout/settings_webview_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREFRAGMENT: {
          if ("layout/share_fragment_0".equals(tag)) {
            return new FormFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_fragment is invalid. Received: " + tag);
        }
        // Codes 82 and 83 are the sound layouts. They build SoundSettingsFragmentBinding and
        // SoundToggleBindingImpl, each behind its own tag check.
        case  LAYOUT_SOUNDACTIVITY: {
          if ("layout/sound_activity_0".equals(tag)) {
            return new SoundSettingsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sound_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SOUNDBGMITEM: {
          if ("layout/sound_bgm_item_0".equals(tag)) {
            return new SoundToggleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sound_bgm_item is invalid. Received: " + tag);
        }
        // Codes 84 and 85 are the tutorial layouts. They build ViewPagerBinding2 and
        // ChoiceItemBindingImpl.
        case  LAYOUT_TUTORIALACTIVITY: {
          if ("layout/tutorial_activity_0".equals(tag)) {
            return new ViewPagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALFRAGMENT: {
          if ("layout/tutorial_fragment_0".equals(tag)) {
            return new ChoiceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
        }
        // Last case, code 86. The switch has no default branch. Every case either returns or
        // throws, and layoutCodes holds only codes that have a case here, so no positive code
        // leaves the switch.
        case  LAYOUT_VOLUMECONFIRMDIALOGCUSTUMVIEW: {
          if ("layout/volume_confirm_dialog_custum_view_0".equals(tag)) {
            return new DialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for volume_confirm_dialog_custum_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes had no entry for layoutId, so localizedLayoutId was 0.
    return null;
  }

  /**
   * Overload taking the several root views of one layout. A null or empty array returns null at
   * once. Otherwise, for a layout known to layoutCodes, only views[0] must carry a tag or a
   * RuntimeException is thrown. Every path that does not throw returns null, because no case here
   * builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The rest of the array is never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. A null tag returns 0 before the map is
   * touched, and an unknown tag also returns 0. This is the same value layoutCodes.get gives for
   * an unknown id, so callers can treat 0 as "not found" in both directions.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call touches InnerLayoutIdLookup and runs its static initializer, so the map is
    // built on first use. "layout/dialog_fragment_puzzle_clear_bonus_0" and its "layout-land/"
    // twin both return R.layout.dialog_fragment_puzzle_clear_bonus.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for an absent tag would
    // throw NullPointerException during auto-unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class, so the JVM builds this table only when convertBrIdToString first
   * touches it. The ids are dense from 0 to 81, 82 entries, which matches the initial capacity
   * passed to SparseArray.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(82);

    static {
      // Id 0, "_all", is the data binding library's key for a change to every property at once.
      // Ids from 1 upward follow the property names in sorted order, so "address" is 1 and
      // "visibleTwitter" is the last.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "age");
      sKeys.put(3, "applied");
      sKeys.put(4, "applyAllText");
      sKeys.put(5, "applyButtonText");
      sKeys.put(6, "applyDescriptionText");
      sKeys.put(7, "buttonDrawable");
      sKeys.put(8, "campaignDescription");
      sKeys.put(9, "campaignImage");
      sKeys.put(10, "checked");
      sKeys.put(11, "checkedBgm");
      sKeys.put(12, "comment");
      sKeys.put(13, "confirm");
      sKeys.put(14, "current");
      sKeys.put(15, "deletedIndex");
      sKeys.put(16, "email");
      sKeys.put(17, "emailNew");
      sKeys.put(18, "emailUpdate");
      sKeys.put(19, "empty");
      sKeys.put(20, "enableBgm");
      sKeys.put(21, "enableBgmPuzzle");
      sKeys.put(22, "enableSe");
      sKeys.put(23, "errorAddress");
      sKeys.put(24, "errorAge");
      sKeys.put(25, "errorComment");
      sKeys.put(26, "errorConfirm");
      sKeys.put(27, "errorCurrent");
      sKeys.put(28, "errorEmail");
      sKeys.put(29, "errorEmailNew");
      sKeys.put(30, "errorFirstName");
      sKeys.put(31, "errorLastName");
      sKeys.put(32, "errorName");
      sKeys.put(33, "errorPassword");
      sKeys.put(34, "errorPhone");
      sKeys.put(35, "errorPostcode");
      sKeys.put(36, "expanded");
      sKeys.put(37, "firstName");
      sKeys.put(38, "fixedCarouselVisibility");
      sKeys.put(39, "imageUrl");
      sKeys.put(40, "inputInviteCode");
      sKeys.put(41, "insertedIndex");
      sKeys.put(42, "insertedItem");
      sKeys.put(43, "insertedItemList");
      sKeys.put(44, "inviteCode");
      sKeys.put(45, "isOneUnit");
      sKeys.put(46, "isVisibleSignUp");
      sKeys.put(47, "items");
      sKeys.put(48, "lastName");
      sKeys.put(49, "level");
      sKeys.put(50, "moveIndexFrom");
      sKeys.put(51, "moveIndexTo");
      sKeys.put(52, "moveItem");
      sKeys.put(53, "name");
      sKeys.put(54, "password");
      sKeys.put(55, "phone");
      sKeys.put(56, "pointText");
      sKeys.put(57, "postcode");
      sKeys.put(58, "prefecture");
      sKeys.put(59, "prefecturePosition");
      sKeys.put(60, "prefectures");
      sKeys.put(61, "prizeListExtraPaddingBottom");
      sKeys.put(62, "quizText");
      sKeys.put(63, "radioText1");
      sKeys.put(64, "radioText2");
      sKeys.put(65, "radioText3");
      sKeys.put(66, "radioText4");
      sKeys.put(67, "recent");
      sKeys.put(68, "scrollPosition");
      sKeys.put(69, "sex");
      sKeys.put(70, "sexText");
      sKeys.put(71, "statusImage");
      sKeys.put(72, "statusText");
      sKeys.put(73, "statusTextColor");
      sKeys.put(74, "text");
      sKeys.put(75, "tintColor");
      sKeys.put(76, "titleText");
      sKeys.put(77, "updatedIndex");
      sKeys.put(78, "updatedItem");
      sKeys.put(79, "updatedItemList");
      sKeys.put(80, "viewModel");
      // 81 is the highest id, so convertBrIdToString returns null for 82 and above. Any new
      // property name needs the next free id, 82, and a larger capacity only if the exact sizing
      // matters.
      sKeys.put(81, "visibleTwitter");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of getDataBinder's tag checks. It has 87
   * entries, one more than the 86 layouts, because dialog_fragment_puzzle_clear_bonus has two
   * tags. HashMap rounds the capacity 87 up to a 128-slot table whose resize threshold is 0.75 ×
   * 128 = 96, so all 87 entries fit without a resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Keys must equal the literal tags in getDataBinder character for character. A mismatch
      // would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/applovin_max_banner_compose_location_main_0", com.fenrevik.R.layout.applovin_max_banner_compose_location_main);
      sKeys.put("layout/applovin_max_banner_compose_location_puzzle_0", com.fenrevik.R.layout.applovin_max_banner_compose_location_puzzle);
      sKeys.put("layout/checkable_level_stars_0", com.fenrevik.R.layout.checkable_level_stars);
      sKeys.put("layout/coupon_activity_0", com.fenrevik.R.layout.coupon_activity);
      sKeys.put("layout/coupon_content_fragment_0", com.fenrevik.R.layout.coupon_content_fragment);
      sKeys.put("layout/coupon_content_item_gift_0", com.fenrevik.R.layout.coupon_content_item_gift);
      sKeys.put("layout/coupon_content_item_history_0", com.fenrevik.R.layout.coupon_content_item_history);
      sKeys.put("layout/coupon_fragment_0", com.fenrevik.R.layout.coupon_fragment);
      sKeys.put("layout/custom_dialog_fragment_0", com.fenrevik.R.layout.custom_dialog_fragment);
      sKeys.put("layout/dialog_fragment_campaign_apply_0", com.fenrevik.R.layout.dialog_fragment_campaign_apply);
      sKeys.put("layout/dialog_fragment_campaign_keyword_0", com.fenrevik.R.layout.dialog_fragment_campaign_keyword);
      sKeys.put("layout/dialog_fragment_change_log_0", com.fenrevik.R.layout.dialog_fragment_change_log);
      sKeys.put("layout/dialog_fragment_daily_bonus_0", com.fenrevik.R.layout.dialog_fragment_daily_bonus);
      sKeys.put("layout/dialog_fragment_daily_bonus_earned_0", com.fenrevik.R.layout.dialog_fragment_daily_bonus_earned);
      sKeys.put("layout/dialog_fragment_prize_apply_0", com.fenrevik.R.layout.dialog_fragment_prize_apply);
      sKeys.put("layout/dialog_fragment_progress_0", com.fenrevik.R.layout.dialog_fragment_progress);
      sKeys.put("layout/dialog_fragment_puzzle_add_0", com.fenrevik.R.layout.dialog_fragment_puzzle_add);
      sKeys.put("layout/dialog_fragment_puzzle_clear_bonus_0", com.fenrevik.R.layout.dialog_fragment_puzzle_clear_bonus);
      // Second key for the same layout id as the line above. The strings differ, so both survive
      // in the HashMap and neither overwrites the other.
      sKeys.put("layout-land/dialog_fragment_puzzle_clear_bonus_0", com.fenrevik.R.layout.dialog_fragment_puzzle_clear_bonus);
      sKeys.put("layout/dialog_fragment_puzzle_clear_bonus_earned_0", com.fenrevik.R.layout.dialog_fragment_puzzle_clear_bonus_earned);
      sKeys.put("layout/dialog_fragment_puzzle_clear_replay_0", com.fenrevik.R.layout.dialog_fragment_puzzle_clear_replay);
      sKeys.put("layout/dialog_fragment_user_init_error_0", com.fenrevik.R.layout.dialog_fragment_user_init_error);
      sKeys.put("layout/faq_activity_0", com.fenrevik.R.layout.faq_activity);
      sKeys.put("layout/faq_answer_item_0", com.fenrevik.R.layout.faq_answer_item);
      sKeys.put("layout/faq_category_page_fragment_0", com.fenrevik.R.layout.faq_category_page_fragment);
      sKeys.put("layout/faq_question_item_0", com.fenrevik.R.layout.faq_question_item);
      sKeys.put("layout/help_activity_0", com.fenrevik.R.layout.help_activity);
      sKeys.put("layout/help_content_fragment_0", com.fenrevik.R.layout.help_content_fragment);
      sKeys.put("layout/help_content_web_view_fragment_0", com.fenrevik.R.layout.help_content_web_view_fragment);
      sKeys.put("layout/help_list_fragment_0", com.fenrevik.R.layout.help_list_fragment);
      sKeys.put("layout/help_list_item_entry_0", com.fenrevik.R.layout.help_list_item_entry);
      sKeys.put("layout/help_list_item_section_0", com.fenrevik.R.layout.help_list_item_section);
      sKeys.put("layout/list_content_fragment_0", com.fenrevik.R.layout.list_content_fragment);
      sKeys.put("layout/list_filter_fragment_0", com.fenrevik.R.layout.list_filter_fragment);
      sKeys.put("layout/list_filter_item_entry_0", com.fenrevik.R.layout.list_filter_item_entry);
      sKeys.put("layout/list_filter_item_section_0", com.fenrevik.R.layout.list_filter_item_section);
      sKeys.put("layout/list_fragment_0", com.fenrevik.R.layout.list_fragment);
      sKeys.put("layout/lottery_content_fragment_0", com.fenrevik.R.layout.lottery_content_fragment);
      sKeys.put("layout/lottery_content_item_0", com.fenrevik.R.layout.lottery_content_item);
      sKeys.put("layout/lottery_content_item_campaign_0", com.fenrevik.R.layout.lottery_content_item_campaign);
      sKeys.put("layout/lottery_fragment_0", com.fenrevik.R.layout.lottery_fragment);
      sKeys.put("layout/lottery_winner_0", com.fenrevik.R.layout.lottery_winner);
      sKeys.put("layout/lottery_winner_item_0", com.fenrevik.R.layout.lottery_winner_item);
      sKeys.put("layout/main_activity_0", com.fenrevik.R.layout.main_activity);
      sKeys.put("layout/playable_tutorial_skip_view_0", com.fenrevik.R.layout.playable_tutorial_skip_view);
      sKeys.put("layout/prize_content_fragment_0", com.fenrevik.R.layout.prize_content_fragment);
      sKeys.put("layout/prize_content_item_affiliate_0", com.fenrevik.R.layout.prize_content_item_affiliate);
      sKeys.put("layout/prize_content_item_campaign_0", com.fenrevik.R.layout.prize_content_item_campaign);
      sKeys.put("layout/prize_content_item_prize_0", com.fenrevik.R.layout.prize_content_item_prize);
      sKeys.put("layout/prize_fragment_0", com.fenrevik.R.layout.prize_fragment);
      sKeys.put("layout/puzzle_answer_dialog_fragment_0", com.fenrevik.R.layout.puzzle_answer_dialog_fragment);
      sKeys.put("layout/puzzle_help_activity_0", com.fenrevik.R.layout.puzzle_help_activity);
      sKeys.put("layout/puzzle_help_fragment_0", com.fenrevik.R.layout.puzzle_help_fragment);
      sKeys.put("layout/puzzle_menu_view_0", com.fenrevik.R.layout.puzzle_menu_view);
      sKeys.put("layout/registration_activity_0", com.fenrevik.R.layout.registration_activity);
      sKeys.put("layout/registration_fragment_confirm_0", com.fenrevik.R.layout.registration_fragment_confirm);
      sKeys.put("layout/registration_fragment_form_0", com.fenrevik.R.layout.registration_fragment_form);
      sKeys.put("layout/registration_fragment_update_0", com.fenrevik.R.layout.registration_fragment_update);
      sKeys.put("layout/result_activity_0", com.fenrevik.R.layout.result_activity);
      sKeys.put("layout/result_fragment_coupon_0", com.fenrevik.R.layout.result_fragment_coupon);
      sKeys.put("layout/result_fragment_lose_0", com.fenrevik.R.layout.result_fragment_lose);
      sKeys.put("layout/result_fragment_win_0", com.fenrevik.R.layout.result_fragment_win);
      sKeys.put("layout/series_activity_0", com.fenrevik.R.layout.series_activity);
      sKeys.put("layout/series_content_fragment_0", com.fenrevik.R.layout.series_content_fragment);
      sKeys.put("layout/series_content_item_prize_0", com.fenrevik.R.layout.series_content_item_prize);
      sKeys.put("layout/series_fragment_0", com.fenrevik.R.layout.series_fragment);
      sKeys.put("layout/settings_account_apps_0", com.fenrevik.R.layout.settings_account_apps);
      sKeys.put("layout/settings_account_fragment_0", com.fenrevik.R.layout.settings_account_fragment);
      sKeys.put("layout/settings_account_login_0", com.fenrevik.R.layout.settings_account_login);
      sKeys.put("layout/settings_account_registration_0", com.fenrevik.R.layout.settings_account_registration);
      sKeys.put("layout/settings_account_registration_done_0", com.fenrevik.R.layout.settings_account_registration_done);
      sKeys.put("layout/settings_account_registration_progress_0", com.fenrevik.R.layout.settings_account_registration_progress);
      sKeys.put("layout/settings_account_sign_up_0", com.fenrevik.R.layout.settings_account_sign_up);
      sKeys.put("layout/settings_contact_activity_0", com.fenrevik.R.layout.settings_contact_activity);
      sKeys.put("layout/settings_detail_activity_0", com.fenrevik.R.layout.settings_detail_activity);
      sKeys.put("layout/settings_fragment_0", com.fenrevik.R.layout.settings_fragment);
      sKeys.put("layout/settings_item_entry_0", com.fenrevik.R.layout.settings_item_entry);
      sKeys.put("layout/settings_item_section_0", com.fenrevik.R.layout.settings_item_section);
      sKeys.put("layout/settings_notification_0", com.fenrevik.R.layout.settings_notification);
      sKeys.put("layout/settings_reset_password_0", com.fenrevik.R.layout.settings_reset_password);
      sKeys.put("layout/settings_webview_0", com.fenrevik.R.layout.settings_webview);
      sKeys.put("layout/share_fragment_0", com.fenrevik.R.layout.share_fragment);
      sKeys.put("layout/sound_activity_0", com.fenrevik.R.layout.sound_activity);
      sKeys.put("layout/sound_bgm_item_0", com.fenrevik.R.layout.sound_bgm_item);
      sKeys.put("layout/tutorial_activity_0", com.fenrevik.R.layout.tutorial_activity);
      sKeys.put("layout/tutorial_fragment_0", com.fenrevik.R.layout.tutorial_fragment);
      // Last of the 87 keys. A new layout needs a key here, a put in layoutCodes and a case in
      // getDataBinder, or the two lookup directions will disagree about it.
      sKeys.put("layout/volume_confirm_dialog_custum_view_0", com.fenrevik.R.layout.volume_confirm_dialog_custum_view);
    }
  }
}
