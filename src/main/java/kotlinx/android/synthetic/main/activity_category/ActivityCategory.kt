/**
 * Views of layout activity_category for CategoryActivity, looked up in the activity as the Kotlin
 * Android Extensions plugin would.
 */
package kotlinx.android.synthetic.main.activity_category

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ixdevel.garnofen.android.store.R

val Activity.categoriesView: RecyclerView get() = findViewById(R.id.categoriesView)
