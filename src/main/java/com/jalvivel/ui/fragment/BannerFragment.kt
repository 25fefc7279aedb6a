/*
 * Shows one home-screen banner page: an image sized to the screen width, a title and a subtitle,
 * and a click on the image opens the banner's action link. newInstance serializes the banner data
 * to JSON with Gson and stores it in the argument bundle with the position and total count.
 * onCreateView parses it back into res and fills the layout. Any exception while filling the view
 * is printed and the inflated view is still returned.
 */
package com.jalvivel.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.db.entity.HomeDataResponse
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.ImageLoader
import kotlin.math.roundToInt

class BannerFragment : Fragment() {

    companion object {

        /**
         * The data crosses the bundle as a JSON string, so it must be serializable by Gson and
         * comes back as a new object rather than the one passed in.
         */
        fun newInstance(context: Activity, pos: Int, totalCnt: Int, res: HomeDataResponse.Data): Fragment {
            val f = BannerFragment()
            val b = Bundle()
            b.putString("res", Gson().toJson(res))
            b.putInt("pos", pos)
            b.putInt("count", totalCnt)
            f.arguments = b

            return f
        }
    }

    /**
     * Empty until onCreateView parses the argument; readable from outside, writable only here.
     */
    var res: HomeDataResponse.Data = HomeDataResponse.Data()
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_dashboard_images, container, false)
        try {
            res = Gson().fromJson(
                arguments?.getString("res"),
                HomeDataResponse.Data::class.java
            )
            // Sizing, image and text run only while a context is available; inside, this is the
            // Context handed to the image loader.
            context?.run {
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(
                    displayMetrics
                )
                // Height is the screen width divided by 1.44 and rounded, e.g. a 1080 px wide
                // screen gives a 750 px tall banner.
                val layoutHeight = (displayMetrics.widthPixels / 1.44).roundToInt()
                val imgBanner =rootView.findViewById<AppCompatImageView>(R.id.img_dashboard_banner)
                    val lp = imgBanner.layoutParams
                    lp.height = layoutHeight
                // Assigning the params back makes the view apply the new height.
                rootView.findViewById<AppCompatImageView>(R.id.img_dashboard_banner).layoutParams = lp
                imgBanner.let {
                    // Only the first image is shown. A missing or empty list loads no image, and
                    // the title and subtitle below are still set.
                    val url = res.image?.firstOrNull() ?: return@let
                    ImageLoader.loader.loadUrlWithScale(
                        this, url,
                        rootView.findViewById(R.id.img_dashboard_banner)
                    )
                }
                rootView.findViewById<AppCompatTextView>(R.id.txt_dashboard_banner_title).text =
                    res.header_text
                rootView.findViewById<AppCompatTextView>(R.id.txt_dashboard_banner_subtitle).text =
                    res.sub_text
            }

            rootView.findViewById<AppCompatImageView>(R.id.img_dashboard_banner)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Runs at click time, outside the try above; a banner without an action
                        // URL opens nothing.
                        AppUtils.openDeepLink(activity as Activity, res.action_url, "Home")
                    }
                })
        } catch (e: Exception) {
            // Errors are only logged; the view may be left partly filled and without a click
            // listener.
            e.printStackTrace()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
