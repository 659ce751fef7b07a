/*
 * Maps layout resources to their generated binding classes. getLayoutId turns a layout tag string
 * into a layout resource id, and getDataBinder turns that id plus an inflated view into the
 * matching binding object. convertBrIdToString turns a binding-variable index back into its name.
 * Unknown tags, ids and indexes give 0 or null rather than throwing, so callers must check the
 * result.
 */
package android.databinding;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.databinding.ItemPollInputBinding;
import org.cylalio.vdmabeacons.databinding.ItemPollMultiSelectBinding;
import org.cylalio.vdmabeacons.databinding.ItemPollQuestionBinding;
import org.cylalio.vdmabeacons.databinding.ItemPollSingleSelectBinding;
import org.cylalio.vdmabeacons.databinding.ItemPollSubmitBinding;
import org.cylalio.vdmabeacons.databinding.ItemSettingsSwitchBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;

  public DataBinderMapper() {
  }

  /**
   * Each case binds the given view with the generated class for that layout; any layout id not
   * listed here returns null, so only the six poll and settings item layouts produce a binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    switch(layoutId) {
                case  R.layout.item_poll_input:
                    return ItemPollInputBinding.bind(view, bindingComponent);
                case  R.layout.item_poll_multi_select:
                    return ItemPollMultiSelectBinding.bind(view, bindingComponent);
                case  R.layout.item_poll_question:
                    return ItemPollQuestionBinding.bind(view, bindingComponent);
                case  R.layout.item_poll_single_select:
                    return ItemPollSingleSelectBinding.bind(view, bindingComponent);
                case  R.layout.item_poll_submit:
                    return ItemPollSubmitBinding.bind(view, bindingComponent);
                case  R.layout.item_settings_switch:
                    return ItemSettingsSwitchBinding.bind(view, bindingComponent);
    }
    return null;
  }

  /**
   * The array form has no layouts mapped, so it returns null for every input.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }

    /**
     * A null or unrecognised tag returns 0, which serves as the "no layout" result.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        // Switching on hashCode narrows the tag to one candidate, and the equals check in each
        // case guards against a different string with the same hash; such a string breaks out and
        // ends at return 0.
        switch(code) {
            case -1792854398:  {
                if(tag.equals("layout/item_poll_input_0")) {
                    return R.layout.item_poll_input;
                }
                break;
            }
            case -1506586406:  {
                if(tag.equals("layout/item_settings_switch_0")) {
                    return R.layout.item_settings_switch;
                }
                break;
            }
            case -732722548:  {
                if(tag.equals("layout/item_poll_multi_select_0")) {
                    return R.layout.item_poll_multi_select;
                }
                break;
            }
            case -554232245:  {
                if(tag.equals("layout/item_poll_single_select_0")) {
                    return R.layout.item_poll_single_select;
                }
                break;
            }
            case 488671024:  {
                if(tag.equals("layout/item_poll_question_0")) {
                    return R.layout.item_poll_question;
                }
                break;
            }
            case 2013378850:  {
                if(tag.equals("layout/item_poll_submit_0")) {
                    return R.layout.item_poll_submit;
                }
                break;
            }
        }
        return 0;
    }

    /**
     * The bounds check makes negative or too-large ids return null instead of throwing; for
     * example, id 2 gives "state" and id 4 gives null.
     */
    String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
}
    /**
     * The keys sit in a nested class, so the array is created on first lookup; array order fixes
     * each id, so entries must not be reordered.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"contentItem"
            ,"state"
            ,"viewModel"};
    }
}
