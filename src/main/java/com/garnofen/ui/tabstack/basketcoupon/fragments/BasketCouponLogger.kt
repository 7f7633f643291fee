/*
 * Captures the coupon screen as an image and sends it to a logging endpoint. logCouponView passes
 * the coupon list, payment and header views to renderViews, which stacks the visible ones
 * vertically into one bitmap. encodeBitmap then shrinks that bitmap with scaleBitmap, compresses
 * it to JPEG and Base64 encodes it. The result is wrapped as a data URI in a one-entry "coll"
 * payload and queued as an asynchronous request. Failures, including out-of-memory errors, are
 * reported to New Relic instead of thrown.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Base64
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.base.GarnofenApplication
import com.garnofen.utils.BuildParameters
import com.newrelic.agent.android.NewRelic
import java.io.ByteArrayOutputStream

class BasketCouponLogger {
    companion object {
        private fun encodeBitmap(bitmap: Bitmap): String {
            val scaledBitmap: Bitmap
            var encoded = ""

            // A zero-sized bitmap yields an empty string instead of being compressed.
            if (bitmap.width > 0 && bitmap.height > 0) {
                scaledBitmap = scaleBitmap(bitmap)

                val byteArrayOutputStream = ByteArrayOutputStream()
                // Compresses at JPEG quality 18 of 100 into an in-memory buffer.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 18, byteArrayOutputStream)

                val byteArray = byteArrayOutputStream.toByteArray()
                encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
            }

            return encoded
        }

        private fun scaleBitmap(bitmap: Bitmap, desiredWidth: Int = 640): Bitmap {
            var scaledBitmap = bitmap
            // Only images wider than desiredWidth shrink, keeping the aspect ratio with an integer
            // height: 1280x2000 becomes 640x1000.
            if (desiredWidth > 0 && bitmap.width > 0 && bitmap.height > 0 && bitmap.width > desiredWidth) {
                scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    desiredWidth,
                    bitmap.height * desiredWidth / bitmap.width,
                    true
                )
            }
            return scaledBitmap
        }

        /**
         * Synchronized on the companion, so concurrent calls render and send one at a time.
         */
        @Synchronized
        fun logCouponView(couponId: String?, listCoupons: RecyclerView?, paymentContainer: ConstraintLayout?, headerContainer: ConstraintLayout?) {
            // A null coupon list skips logging, while null containers fail the assertions below
            // and end in the catch.
            if (listCoupons == null) return

            try {
                val couponLog = HashMap<String, Any?>()
                val logMap = HashMap<String, Any>()
                val logArray = arrayOfNulls<HashMap<String, Any?>>(1)

                // The argument order is the stacking order: the list on top, then payment, then
                // header.
                val base64Coupon = renderViews(listCoupons, paymentContainer!!, headerContainer!!)
                if (base64Coupon != null) {

                    // Log id: "AND" + version without dots + "_" + coupon id
                    couponLog["id"] =
                        "AND" + "1.3.0".replace(".", "") + "_" + couponId
                    couponLog["html"] = "data:image/jpg;base64,$base64Coupon"
                    couponLog["time"] = null

                    logArray[0] = couponLog
                    logMap["coll"] = logArray

                    GarnofenApplication.getInstance()
                        .webApi
                        .sendCouponRequest(BuildParameters.COUPON_LOG_END_POINT + "/logScreen", logMap)
                        .enqueue(CouponLogCallback())
                }
            } catch (e: Exception) {
                NewRelic.recordHandledException(e)
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is not an Exception, so it has its own catch and is wrapped
                // before recording.
                NewRelic.recordHandledException(Exception(e))
            }
        }

        // Draws the visible views one below the other into a single bitmap and returns it Base64 encoded
        fun renderViews(vararg renderItems: View): String {
            var totalHeight = 0
            var y = 0
            var x = 0
            val paint = Paint()
            val drawItems = ArrayList<View>()
            val heights = ArrayList<Int>()
            val widths = ArrayList<Int>()

            for (item in renderItems) {
                // Hidden views and views not yet measured with a nonzero size are skipped.
                if (item.visibility == View.VISIBLE && item.measuredWidth > 0 && item.measuredHeight > 0) {
                    drawItems.add(item)
                }
            }

            for (item in drawItems) {
                if (item is RecyclerView) {
                    // A RecyclerView is measured again at its current width with no height limit,
                    // so its stacked height is not capped by its parent.
                    item.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            item.width,
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                }

                totalHeight += item.measuredHeight
                heights.add(item.measuredHeight)
            }

            for (item in drawItems) {
                widths.add(item.measuredWidth)
            }

            // With no drawable views both sizes are 0 and createBitmap throws, which logCouponView
            // catches.
            val maxWidth = widths.max() ?: 0
            val outputBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(outputBitmap)

            for ((i, item) in drawItems.withIndex()) {
                val drawBitmap = Bitmap.createBitmap(widths[i], heights[i], Bitmap.Config.RGB_565)
                val drawCanvas = Canvas(drawBitmap)
                drawCanvas.drawColor(Color.WHITE)
                item.draw(drawCanvas)

                // Each view starts where the previous one ended: heights 300, 120 and 80 give y =
                // 0, 300 and 420 in a 500-pixel-high output.
                if (i > 0)
                    y += heights[i - 1]

                canvas.drawBitmap(drawBitmap, x.toFloat(), y.toFloat(), paint)

                drawBitmap.recycle()
            }

            return encodeBitmap(outputBitmap)
        }
    }
}
