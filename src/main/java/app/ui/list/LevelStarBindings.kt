/*
 * Lets data-binding layouts bind a checked attribute on CheckableLevelStars by forwarding the
 * Boolean to setChecked.
 */
package app.ui.list

import androidx.databinding.BindingAdapter
import com.fenrevik.main.list.filter.CheckableLevelStars

object LevelStarBindings {
    @BindingAdapter("checked")
    @JvmStatic
    fun setChecked(view: CheckableLevelStars, checked: Boolean) {
        view.setChecked(checked)
    }
}
