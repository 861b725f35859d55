/*
 * Shows a list of news images, each row a LinearLayout with one ImageView inflated from
 * rv_more_news_photos. onBindViewHolder loads each image through Picasso from baseURl joined with
 * the entry's image path. It also gives the view a click listener that carries the adapter and
 * that path. The base address is exposed again as baseUrl.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.corporate.NewsItem2.NewsImage
import app.util.ViewUtils
import com.google.android.gms.internal.ads.RvMoreNewsPhotosBinding
import com.dalrotra.fundamentalscreener.R
import com.squareup.picasso.Picasso as ImageLoader

class NewsPhotosAdapter(
    val context: Context,
    private val newsPhotosList: List<NewsImage>,
    private val baseURl: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return newsPhotosList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_more_news_photos, parent, false)
        // The image view is looked up by id; if it is missing, inflation fails at once with the
        // view's resource name in the message.
        val imageView = ViewUtils.findChildViewById(view, R.id.ivNewsImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivNewsImage))
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        return PhotoViewHolder(RvMoreNewsPhotosBinding(view as LinearLayout, imageView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            // The path is appended to baseURl with no separator added, so one of the two must
            // supply the slash between them.
            val photourl = newsPhotosList[position].image
            ImageLoader.get()
                .load(baseURl + photourl)
                .into(holder.binding.ivNewsImage)
            // This is the package's top-level PhotoClickListener, built with the adapter and the
            // path, not the inner class declared below.
            val onclickListener = app.adapters.PhotoClickListener(this, photourl)
            holder.binding.ivNewsImage.setOnClickListener(onclickListener)
        }
    }

    /** The base URL of the photos, under the name the photo viewer reads. */
    val baseUrl: String
        get() = baseURl

    class PhotoViewHolder(val binding: RvMoreNewsPhotosBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PhotoClickListener(private val photoUrl: String) : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}
