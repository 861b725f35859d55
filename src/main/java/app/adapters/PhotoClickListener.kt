/*
 * Opens a PhotoView dialog for one photo when its view is clicked. A new Dialog is built on each
 * click and closes on a touch outside it. Picasso loads adapter.baseUrl plus imageUrl into the
 * PhotoView only when imageUrl is non-empty; otherwise nothing is loaded.
 */
package app.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.dalrotra.fundamentalscreener.R
import app.adapters.NewsPhotosAdapter as PhotoAdapter
import com.squareup.picasso.Picasso as ImageLoader

class PhotoClickListener(val adapter: PhotoAdapter, val imageUrl: String?) : View.OnClickListener {
    override
    fun onClick(v: View) {
        val ctx: Context = adapter.context
        val d = Dialog(ctx)
        d.setContentView(R.layout.dialogphotoview)
        d.setCanceledOnTouchOutside(true)
        val img = d.findViewById<PhotoView>(R.id.imageView)
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            ImageLoader.get().load(adapter.baseUrl + imageUrl).into(img)
        }
        d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        d.show()
    }
}
