/*
 * Lists the bulletin categories. When one is tapped, it stores that category's event type in the
 * shared BultenService, resets the filters and closes with a result code. Each onResume starts a
 * load only if none is active. It then subscribes to the service's event model stream to rebuild
 * the list and to its request state stream to show or hide the loading dialog. All subscriptions
 * are held in one CompositeDisposable that is cleared in onDestroy.
 */
package com.garnofen.ui.tabstack.program.activities

import android.content.Intent
import android.os.Bundle
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.mvvm.RequestState
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.ui.tabstack.program.adapters.program.HomeCategoryAdapter
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.utils.Config
import com.ixdevel.garnofen.android.store.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_category.*
import timber.log.Timber

class CategoryActivity: BaseFragmentActivity(), Injectable {

    /**
     * Both lateinit fields must be assigned before onResume or a click runs; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bultenService: BultenService
    lateinit var filterServiceModel: FilterServiceModel
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        setTitleText(R.string.kapat, R.string.kategori_sec)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription added so far, so no stream callback touches the views
        // after destruction.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Checking isRequestActive avoids a second concurrent load. The result of this subscribe
        // is discarded, and the list is filled only from eventModelSubject.
        if(!bultenService.isRequestActive) {
            bultenService.loadBultenEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                    .addTo(disposables)
        }
        bultenService.eventModelSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each emission replaces the adapter with a new one built from that model's
                    // categories.
                    showCategories(it.categories)
                }, { throwable ->
                    handleError(throwable)
                })
                .addTo(disposables)
        bultenService.requestStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every state except LOADING hides the dialog, so a REFRESH state never shows
                    // it.
                    when (it) {
                        RequestState.ERROR,
                        RequestState.COMPLETE,
                        RequestState.IDLE,
                        RequestState.REFRESH -> dismissLoadingDialog()

                        RequestState.LOADING -> showLoadingDialog()
                    }
                }, {throwable ->
                    Timber.e(throwable)
                }).addTo(disposables)
    }

    private fun showCategories(list: List<BultenCategory>){
        val categoryAdapter = HomeCategoryAdapter(list)
        // The function reference passes both the tapped category and its position, though
        // onCategorySelected ignores the position.
        categoryAdapter.setOnItemClickCallback(::onCategorySelected)
        categoriesView.apply {
            adapter = categoryAdapter
        }
    }

    private fun onCategorySelected(categoryModel: BultenCategory, position: Int) {
        val intent = Intent()
        // The picked category becomes the selected event type before the screen closes. The
        // caller only receives thirdAltResultCode, since the result intent carries no extras.
        bultenService.setEventType(categoryModel.eventType)
        setResult(Config.thirdAltResultCode, intent)
        filterServiceModel.resetFilters()
        finish()
    }

    // Errors from the event stream are ignored here.
    private fun handleError(throwable: Throwable) {

    }
}
