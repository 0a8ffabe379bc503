/*
 * Maps this module's layout resource ids and root-view tags to binding classes, and maps binding
 * property ids to names. getDataBinder turns an R.layout id into a small internal index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then compares the root view's tag string to pick the binding
 * class, because some layouts have variants in several resource folders, each with its own class.
 * getLayoutId goes the other way, from tag to R.layout id, through LayoutTagMap, and
 * convertBrIdToString reads BrIdNames. All tables are static, filled once in static initializers
 * and only read afterwards, so instances hold no state of their own.
 */
package com.fenrevik.jigsaw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActionDialogBinding;
import app.databinding2.ButtonGridBindingImpl;
import app.databinding2.ButtonScreenBindingImpl;
import app.databinding2.BubbleQuizBindingImpl;
import app.databinding2.CloseButtonBindingImpl;
import app.databinding2.ContentBinding;
import app.databinding2.DualButtonBindingImpl;
import app.databinding2.FilterItemBinding;
import app.databinding2.GalleryBinding;
import app.databinding2.GuidelineTextBindingImpl;
import app.databinding2.ImageTextPanelAltBindingImpl;
import app.databinding2.ImageTextPanelBindingImpl;
import app.databinding2.LevelButtonsBinding;
import app.databinding2.MenuButtonsBinding;
import app.databinding2.OptionGridBindingImpl;
import app.databinding2.PromotionListItemBinding;
import app.databinding2.PuzzleCompletedBindingImpl;
import app.databinding2.PuzzleFilterPanelBinding;
import app.databinding2.PuzzleItemBindingImpl;
import app.databinding2.PuzzleScreenBindingImpl;
import app.databinding2.ResultDialogBinding;
import app.databinding2.SettingsBindingImpl;
import app.databinding2.SkipViewBinding;
import app.databinding2.TextButtonPanelBindingImpl;
import app.databinding2.TutorialButtonsBinding;
import app.databinding2.TutorialScreenBinding;
import app.databinding2.TutorialSkipAltBindingImpl;
import app.databinding2.TutorialSkipBindingImpl;
import app.databinding2.TutorialSkipLayoutBinding;
import app.databinding2.TutorialSkipScreenBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 25 with no gaps. 0 stays unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this mapper".
   * Adding a layout takes four matching edits: a new index here, a put in the static block, a case
   * in the switch, and a tag entry in LayoutTagMap.
   */
  private static final int LAYOUT_LISTCONTENTITEM = 1;

  private static final int LAYOUT_LISTCONTENTITEMCAMPAIGN = 2;

  private static final int LAYOUT_PLAYABLETUTORIALASSIST1 = 3;

  private static final int LAYOUT_PLAYABLETUTORIALGOLOTTERY1 = 4;

  private static final int LAYOUT_PLAYABLETUTORIALGOPRIZE1 = 5;

  private static final int LAYOUT_PLAYABLETUTORIALLOTTERY1 = 6;

  private static final int LAYOUT_PLAYABLETUTORIALLOTTERY2 = 7;

  private static final int LAYOUT_PLAYABLETUTORIALLOTTERY3 = 8;

  private static final int LAYOUT_PLAYABLETUTORIALNOTIFICATION2 = 9;

  private static final int LAYOUT_PLAYABLETUTORIALPRIZE1 = 10;

  private static final int LAYOUT_PLAYABLETUTORIALPRIZE2 = 11;

  private static final int LAYOUT_PLAYABLETUTORIALSTART1 = 12;

  private static final int LAYOUT_PLAYABLETUTORIALWELCOM1 = 13;

  private static final int LAYOUT_PLAYABLETUTORIALWELCOM2 = 14;

  private static final int LAYOUT_PUZZLEACTIVITY = 15;

  private static final int LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT = 16;

  private static final int LAYOUT_PUZZLEBUTTONVIEW = 17;

  private static final int LAYOUT_PUZZLEFILTERDIALOGFRAGMENT = 18;

  private static final int LAYOUT_PUZZLEFILTERGENRE = 19;

  private static final int LAYOUT_PUZZLEHEADERLAYOUT = 20;

  private static final int LAYOUT_PUZZLEHINTMENUDIALOGFRAGMENT = 21;

  private static final int LAYOUT_PUZZLEMENUVIEW = 22;

  private static final int LAYOUT_PUZZLESETTINGSDIALOGFRAGMENT = 23;

  private static final int LAYOUT_PUZZLESHAREVIEW = 24;

  private static final int LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD = 25;

  /**
   * Capacity 25 equals the number of puts below. Keys are R.layout ids and values are the LAYOUT_
   * indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each R.layout id is put once. All folder variants of a layout share one resource id, so they
    // share one entry here and are told apart only by tag in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_content_item, LAYOUT_LISTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_content_item_campaign, LAYOUT_LISTCONTENTITEMCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_assist_1, LAYOUT_PLAYABLETUTORIALASSIST1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_go_lottery_1, LAYOUT_PLAYABLETUTORIALGOLOTTERY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_go_prize_1, LAYOUT_PLAYABLETUTORIALGOPRIZE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_lottery_1, LAYOUT_PLAYABLETUTORIALLOTTERY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_lottery_2, LAYOUT_PLAYABLETUTORIALLOTTERY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_lottery_3, LAYOUT_PLAYABLETUTORIALLOTTERY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_notification_2, LAYOUT_PLAYABLETUTORIALNOTIFICATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_prize_1, LAYOUT_PLAYABLETUTORIALPRIZE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_prize_2, LAYOUT_PLAYABLETUTORIALPRIZE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_start_1, LAYOUT_PLAYABLETUTORIALSTART1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_welcom_1, LAYOUT_PLAYABLETUTORIALWELCOM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_tutorial_welcom_2, LAYOUT_PLAYABLETUTORIALWELCOM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_activity, LAYOUT_PUZZLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_answer_image_dialog_fragment, LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_button_view, LAYOUT_PUZZLEBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_filter_dialog_fragment, LAYOUT_PUZZLEFILTERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_filter_genre, LAYOUT_PUZZLEFILTERGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_header_layout, LAYOUT_PUZZLEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_hint_menu_dialog_fragment, LAYOUT_PUZZLEHINTMENUDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_menu_view, LAYOUT_PUZZLEMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_settings_dialog_fragment, LAYOUT_PUZZLESETTINGSDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_share_view, LAYOUT_PUZZLESHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.puzzle_toolbar_completed_with_ad, LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id that is not in the table, such as one from another module, get yields 0.
    // That skips the switch and reaches return null, which leaves the id to the mappers listed by
    // collectDependencies.
    int previousLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(previousLayoutId > 0) {
      // The tag is the only thing that tells folder variants apart, so a registered layout whose
      // root view has no tag fails at once with a RuntimeException instead of being bound.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in either a return or a throw, so no case falls through. A tag that
      // belongs to another layout throws IllegalArgumentException, for example
      // "layout/puzzle_menu_view_0" arriving under LAYOUT_PUZZLEACTIVITY. The message names the
      // expected layout and echoes the received tag.
      switch(previousLayoutId) {
        case  LAYOUT_LISTCONTENTITEM: {
          // The tag must equal the literal exactly, including the folder prefix and the _0 suffix.
          // Because equals is called on the literal, a tag of another type, such as an Integer,
          // simply fails the match and reaches the throw.
          if ("layout/list_content_item_0".equals(tag)) {
            return new PromotionListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCONTENTITEMCAMPAIGN: {
          if ("layout/list_content_item_campaign_0".equals(tag)) {
            return new PuzzleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_content_item_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALASSIST1: {
          if ("layout/playable_tutorial_assist_1_0".equals(tag)) {
            return new ButtonScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_assist_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALGOLOTTERY1: {
          if ("layout/playable_tutorial_go_lottery_1_0".equals(tag)) {
            return new TutorialSkipScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_go_lottery_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALGOPRIZE1: {
          if ("layout/playable_tutorial_go_prize_1_0".equals(tag)) {
            return new TutorialSkipAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_go_prize_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALLOTTERY1: {
          if ("layout/playable_tutorial_lottery_1_0".equals(tag)) {
            return new TutorialSkipLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_lottery_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALLOTTERY2: {
          if ("layout/playable_tutorial_lottery_2_0".equals(tag)) {
            return new TutorialScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_lottery_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALLOTTERY3: {
          if ("layout/playable_tutorial_lottery_3_0".equals(tag)) {
            return new TutorialButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_lottery_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALNOTIFICATION2: {
          if ("layout/playable_tutorial_notification_2_0".equals(tag)) {
            return new ActionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_notification_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALPRIZE1: {
          if ("layout/playable_tutorial_prize_1_0".equals(tag)) {
            return new SkipViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_prize_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALPRIZE2: {
          if ("layout/playable_tutorial_prize_2_0".equals(tag)) {
            return new TutorialSkipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_prize_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALSTART1: {
          if ("layout/playable_tutorial_start_1_0".equals(tag)) {
            return new CloseButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_start_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALWELCOM1: {
          if ("layout/playable_tutorial_welcom_1_0".equals(tag)) {
            return new DualButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_welcom_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYABLETUTORIALWELCOM2: {
          if ("layout/playable_tutorial_welcom_2_0".equals(tag)) {
            return new GuidelineTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playable_tutorial_welcom_2 is invalid. Received: " + tag);
        }
        // This layout has two variants. A tag from the default folder builds
        // PuzzleScreenBindingImpl, and a tag from the layout-land folder builds
        // PuzzleCompletedBindingImpl. The resource system chooses which file is inflated, and the
        // tag reports that choice.
        case  LAYOUT_PUZZLEACTIVITY: {
          if ("layout/puzzle_activity_0".equals(tag)) {
            return new PuzzleScreenBindingImpl(bindingComponent, view);
          }
          if ("layout-land/puzzle_activity_0".equals(tag)) {
            return new PuzzleCompletedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_activity is invalid. Received: " + tag);
        }
        // This layout has three variants: layout-land, the default folder and layout-sw600dp-land.
        // The three tags are distinct exact strings, so the order of the checks does not change
        // the result.
        case  LAYOUT_PUZZLEANSWERIMAGEDIALOGFRAGMENT: {
          if ("layout-land/puzzle_answer_image_dialog_fragment_0".equals(tag)) {
            return new TextButtonPanelBindingImpl(bindingComponent, view);
          }
          if ("layout/puzzle_answer_image_dialog_fragment_0".equals(tag)) {
            return new ImageTextPanelBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp-land/puzzle_answer_image_dialog_fragment_0".equals(tag)) {
            return new ImageTextPanelAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_answer_image_dialog_fragment is invalid. Received: " + tag);
        }
        // Two variants share one layout id: the default folder gives LevelButtonsBinding and
        // layout-land gives MenuButtonsBinding.
        case  LAYOUT_PUZZLEBUTTONVIEW: {
          if ("layout/puzzle_button_view_0".equals(tag)) {
            return new LevelButtonsBinding(bindingComponent, view);
          }
          if ("layout-land/puzzle_button_view_0".equals(tag)) {
            return new MenuButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_button_view is invalid. Received: " + tag);
        }
        // The remaining single-variant cases follow the same pattern: one accepted tag, one
        // binding class, otherwise a throw.
        case  LAYOUT_PUZZLEFILTERDIALOGFRAGMENT: {
          if ("layout/puzzle_filter_dialog_fragment_0".equals(tag)) {
            return new PuzzleFilterPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_filter_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEFILTERGENRE: {
          if ("layout/puzzle_filter_genre_0".equals(tag)) {
            return new FilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_filter_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEHEADERLAYOUT: {
          if ("layout/puzzle_header_layout_0".equals(tag)) {
            return new GalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEHINTMENUDIALOGFRAGMENT: {
          if ("layout/puzzle_hint_menu_dialog_fragment_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_hint_menu_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLEMENUVIEW: {
          if ("layout/puzzle_menu_view_0".equals(tag)) {
            return new BubbleQuizBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLESETTINGSDIALOGFRAGMENT: {
          if ("layout/puzzle_settings_dialog_fragment_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_settings_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUZZLESHAREVIEW: {
          if ("layout/puzzle_share_view_0".equals(tag)) {
            return new OptionGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_share_view is invalid. Received: " + tag);
        }
        // Two variants share one layout id: the default folder gives ButtonGridBindingImpl and
        // layout-land gives ResultDialogBinding.
        case  LAYOUT_PUZZLETOOLBARCOMPLETEDWITHAD: {
          if ("layout/puzzle_toolbar_completed_with_ad_0".equals(tag)) {
            return new ButtonGridBindingImpl(bindingComponent, view);
          }
          if ("layout-land/puzzle_toolbar_completed_with_ad_0".equals(tag)) {
            return new ResultDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for puzzle_toolbar_completed_with_ad is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line. The table holds only the
    // values 1 to 25, the switch covers each of them, and every case returns or throws.
    return null;
  }

  /**
   * This overload takes several root views. A null or empty array gives null. For a registered
   * layout the first view must carry a tag, or a RuntimeException is thrown. In every other case
   * the result is null, because no layout here has a multi-view branch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int previousLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(previousLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gives, so callers can treat 0 alone as
    // "no layout".
    if (tag == null) {
      return 0;
    }
    // Several tags can map to one id. For example, both "layout/puzzle_activity_0" and
    // "layout-land/puzzle_activity_0" give R.layout.puzzle_activity. The null check keeps the
    // Integer from being unboxed when the tag is absent.
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Other mappers to consult for layouts outside this module: the base adapters mapper and the
   * com.fenrevik module's mapper. Capacity 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances, and nothing is cached in this
    // class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenrevik.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 86 or a negative id. Each id
    // from 0 to 85 has a name.
    return BrIdNames.names.get(localId);
  }

  /**
   * The table sits in a nested class, so the JVM fills it only when getLayoutId first touches
   * layoutIds. A mapper that is only used through getDataBinder never builds it.
   */
  private static class LayoutTagMap {

    /**
     * It holds 30 entries: one tag for each of the 25 layouts, plus five extra variant tags. Those
     * are one for puzzle_activity, two for puzzle_answer_image_dialog_fragment, and one each for
     * puzzle_button_view and puzzle_toolbar_completed_with_ad.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(30);

    static {
      // Keys must be exactly the tag strings tested in getDataBinder. A variant tag accepted there
      // but missing here makes getLayoutId return 0 for it.
      layoutIds.put("layout/list_content_item_0", R.layout.list_content_item);
      layoutIds.put("layout/list_content_item_campaign_0", R.layout.list_content_item_campaign);
      layoutIds.put("layout/playable_tutorial_assist_1_0", R.layout.playable_tutorial_assist_1);
      layoutIds.put("layout/playable_tutorial_go_lottery_1_0", R.layout.playable_tutorial_go_lottery_1);
      layoutIds.put("layout/playable_tutorial_go_prize_1_0", R.layout.playable_tutorial_go_prize_1);
      layoutIds.put("layout/playable_tutorial_lottery_1_0", R.layout.playable_tutorial_lottery_1);
      layoutIds.put("layout/playable_tutorial_lottery_2_0", R.layout.playable_tutorial_lottery_2);
      layoutIds.put("layout/playable_tutorial_lottery_3_0", R.layout.playable_tutorial_lottery_3);
      layoutIds.put("layout/playable_tutorial_notification_2_0", R.layout.playable_tutorial_notification_2);
      layoutIds.put("layout/playable_tutorial_prize_1_0", R.layout.playable_tutorial_prize_1);
      layoutIds.put("layout/playable_tutorial_prize_2_0", R.layout.playable_tutorial_prize_2);
      layoutIds.put("layout/playable_tutorial_start_1_0", R.layout.playable_tutorial_start_1);
      layoutIds.put("layout/playable_tutorial_welcom_1_0", R.layout.playable_tutorial_welcom_1);
      layoutIds.put("layout/playable_tutorial_welcom_2_0", R.layout.playable_tutorial_welcom_2);
      layoutIds.put("layout/puzzle_activity_0", R.layout.puzzle_activity);
      layoutIds.put("layout-land/puzzle_activity_0", R.layout.puzzle_activity);
      layoutIds.put("layout-land/puzzle_answer_image_dialog_fragment_0", R.layout.puzzle_answer_image_dialog_fragment);
      layoutIds.put("layout/puzzle_answer_image_dialog_fragment_0", R.layout.puzzle_answer_image_dialog_fragment);
      layoutIds.put("layout-sw600dp-land/puzzle_answer_image_dialog_fragment_0", R.layout.puzzle_answer_image_dialog_fragment);
      layoutIds.put("layout/puzzle_button_view_0", R.layout.puzzle_button_view);
      layoutIds.put("layout-land/puzzle_button_view_0", R.layout.puzzle_button_view);
      layoutIds.put("layout/puzzle_filter_dialog_fragment_0", R.layout.puzzle_filter_dialog_fragment);
      layoutIds.put("layout/puzzle_filter_genre_0", R.layout.puzzle_filter_genre);
      layoutIds.put("layout/puzzle_header_layout_0", R.layout.puzzle_header_layout);
      layoutIds.put("layout/puzzle_hint_menu_dialog_fragment_0", R.layout.puzzle_hint_menu_dialog_fragment);
      layoutIds.put("layout/puzzle_menu_view_0", R.layout.puzzle_menu_view);
      layoutIds.put("layout/puzzle_settings_dialog_fragment_0", R.layout.puzzle_settings_dialog_fragment);
      layoutIds.put("layout/puzzle_share_view_0", R.layout.puzzle_share_view);
      layoutIds.put("layout/puzzle_toolbar_completed_with_ad_0", R.layout.puzzle_toolbar_completed_with_ad);
      layoutIds.put("layout-land/puzzle_toolbar_completed_with_ad_0", R.layout.puzzle_toolbar_completed_with_ad);
    }
  }

  /**
   * Like LayoutTagMap, this nested holder is initialized only when convertBrIdToString first reads
   * names.
   */
  private static class BrIdNames {

    /**
     * Capacity 86 matches the ids 0 to 85, which are contiguous.
     */
    static final SparseArray<String> names = new SparseArray<String>(86);

    static {
      // Id 0 is "_all". The names after it are in sorted order, which makes a given name easy to
      // find when mapping an id back to its property.
      names.put(0, "_all");
      names.put(1, "address");
      names.put(2, "age");
      names.put(3, "applied");
      names.put(4, "applyAllText");
      names.put(5, "applyButtonText");
      names.put(6, "applyDescriptionText");
      names.put(7, "buttonDrawable");
      names.put(8, "campaignDescription");
      names.put(9, "campaignImage");
      names.put(10, "checked");
      names.put(11, "checkedBgm");
      names.put(12, "comment");
      names.put(13, "confirm");
      names.put(14, "currenTheme");
      names.put(15, "current");
      names.put(16, "deletedIndex");
      names.put(17, "editingFilter");
      names.put(18, "email");
      names.put(19, "emailNew");
      names.put(20, "emailUpdate");
      names.put(21, "empty");
      names.put(22, "enableBgm");
      names.put(23, "enableBgmPuzzle");
      names.put(24, "enableSe");
      names.put(25, "errorAddress");
      names.put(26, "errorAge");
      names.put(27, "errorComment");
      names.put(28, "errorConfirm");
      names.put(29, "errorCurrent");
      names.put(30, "errorEmail");
      names.put(31, "errorEmailNew");
      names.put(32, "errorFirstName");
      names.put(33, "errorLastName");
      names.put(34, "errorName");
      names.put(35, "errorPassword");
      names.put(36, "errorPhone");
      names.put(37, "errorPostcode");
      names.put(38, "expanded");
      names.put(39, "firstName");
      names.put(40, "fixedCarouselVisibility");
      names.put(41, "genreId");
      names.put(42, "imageUrl");
      names.put(43, "inputInviteCode");
      names.put(44, "insertedIndex");
      names.put(45, "insertedItem");
      names.put(46, "insertedItemList");
      names.put(47, "inviteCode");
      names.put(48, "isOneUnit");
      names.put(49, "isVisibleSignUp");
      names.put(50, "items");
      names.put(51, "lastName");
      names.put(52, "level");
      names.put(53, "moveIndexFrom");
      names.put(54, "moveIndexTo");
      names.put(55, "moveItem");
      names.put(56, "name");
      names.put(57, "onCheckedChanged");
      names.put(58, "password");
      names.put(59, "phone");
      names.put(60, "pointText");
      names.put(61, "postcode");
      names.put(62, "prefecture");
      names.put(63, "prefecturePosition");
      names.put(64, "prefectures");
      names.put(65, "prizeListExtraPaddingBottom");
      names.put(66, "quizText");
      names.put(67, "radioText1");
      names.put(68, "radioText2");
      names.put(69, "radioText3");
      names.put(70, "radioText4");
      names.put(71, "recent");
      names.put(72, "scrollPosition");
      names.put(73, "sex");
      names.put(74, "sexText");
      names.put(75, "statusImage");
      names.put(76, "statusText");
      names.put(77, "statusTextColor");
      names.put(78, "text");
      names.put(79, "tintColor");
      names.put(80, "titleText");
      names.put(81, "updatedIndex");
      names.put(82, "updatedItem");
      names.put(83, "updatedItemList");
      names.put(84, "viewModel");
      names.put(85, "visibleTwitter");
    }
  }
}
