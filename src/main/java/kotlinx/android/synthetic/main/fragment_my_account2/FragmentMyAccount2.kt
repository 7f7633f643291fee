/**
 * Views of layout fragment_my_account2 for MyAccountFragment, looked up in the fragment's view as
 * the Kotlin Android Extensions plugin would.
 */
package kotlinx.android.synthetic.main.fragment_my_account2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixdevel.garnofen.android.store.R

/**
 * Each getter calls requireView() on every read, so it throws IllegalStateException while the
 * fragment has no view (before onCreateView has returned or after onDestroyView). It also searches
 * the view tree again each time instead of keeping the result.
 */
val Fragment.top: View get() = requireView().findViewById(R.id.top)
/**
 * The getter's declared type sets findViewById's type argument, so a layout that gives this id to
 * a view of another class makes the read fail with ClassCastException.
 */
val Fragment.avatar_img: ImageView get() = requireView().findViewById(R.id.avatar_img)
val Fragment.avatar_approve_img: ImageView get() = requireView().findViewById(R.id.avatar_approve_img)
val Fragment.username_txt: TextView get() = requireView().findViewById(R.id.username_txt)
val Fragment.name_txt: TextView get() = requireView().findViewById(R.id.name_txt)
val Fragment.member_no_txt: TextView get() = requireView().findViewById(R.id.member_no_txt)
val Fragment.balance_txt: TextView get() = requireView().findViewById(R.id.balance_txt)
val Fragment.unreaded_msg_count_txt: TextView get() = requireView().findViewById(R.id.unreaded_msg_count_txt)
/**
 * The buttons and customer_service_no are typed only as View, which is enough for a click
 * listener; a caller needing TextView members must cast.
 */
val Fragment.account_activities_btn: View get() = requireView().findViewById(R.id.account_activities_btn)
val Fragment.my_password_info_btn: View get() = requireView().findViewById(R.id.my_password_info_btn)
val Fragment.help_btn: View get() = requireView().findViewById(R.id.help_btn)
val Fragment.personal_info_btn: View get() = requireView().findViewById(R.id.personal_info_btn)
val Fragment.my_settings_btn: View get() = requireView().findViewById(R.id.my_settings_btn)
val Fragment.my_message_btn: View get() = requireView().findViewById(R.id.my_message_btn)
val Fragment.my_promotions_btn: View get() = requireView().findViewById(R.id.my_promotions_btn)
val Fragment.bank_info_btn: View get() = requireView().findViewById(R.id.bank_info_btn)
val Fragment.withdraw_btn: View get() = requireView().findViewById(R.id.withdraw_btn)
val Fragment.deposito_btn: View get() = requireView().findViewById(R.id.deposito_btn)
val Fragment.logout_btn: View get() = requireView().findViewById(R.id.logout_btn)
val Fragment.write_message_btn: View get() = requireView().findViewById(R.id.write_message_btn)
val Fragment.customer_service_no: View get() = requireView().findViewById(R.id.customer_service_no)
