package viewtree

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Stores [owner] as this view's saved state registry owner tag.
 */
fun View.setRegistryOwner(owner: SavedStateRegistryOwner?) {
    // A null owner clears the tag stored under this id.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
