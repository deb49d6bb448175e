/*
 * Shows a list of Video items as RecyclerView rows, each with a title, a thumbnail built from the
 * video's YouTube code, and share, like and view counts drawn with icon fonts. The list passed to
 * the constructor is held by reference, so add() and the caller work on one list. When a thumbnail
 * fails to load, the Glide listener finds the video whose code sits in the failed URL and reports
 * it to the server through updateVideoError, without waiting on or reading the reply.
 */
package hot.efactory.hotvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hot.efactory.hotvideo.R;
import hot.efactory.hotvideo.common.Util;
import hot.efactory.hotvideo.model.Video;
import hot.efactory.hotvideo.service.ApiClient;
import hot.efactory.hotvideo.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    Context context;
    /**
     * This is the list object the caller passed in; add() appends to it and getItemCount() reads
     * its size.
     */
    ArrayList<Video> videoArrayList;

    public VideoAdapter(Context context, ArrayList<Video> videoArrayList) {
        this.context = context;
        this.videoArrayList = videoArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it held before.
        Video video = videoArrayList.get(position);
        if (video != null) {
            try {
                holder.title.setText(video.getTitle());
                holder.title.setTypeface(Util.getTypeface(context ,Util.MUKTAVANI_MEDIUM));
                // The thumbnail URL is the base URL from resources, then the code, then "/0.jpg";
                // the failure listener later splits this same URL to recover the code.
                String imgUrl = context.getResources().getString(R.string.thumbImageBaseUrl)+video.getYtcode()+"/0.jpg";
                // thumbnail(0.5f) first shows a half-size copy while the full image loads; ALL
                // caches both the source and the resized image on disk.
                Glide.with(context).load(imgUrl)
                        .thumbnail(0.5f)
                        .crossFade()
                        .listener(requestListener)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
                // Each count is joined with "" so setText gets a String; an int would be taken as
                // a resource id.
                holder.shares.setText(video.getShares() + "");
                holder.shareicon.setTypeface(Util.getTypeface(context, Util.FONT_AWESOME));
                holder.likes.setText(video.getLikes() + "");
                holder.likeicon.setTypeface(Util.getTypeface(context, Util.FONT_AWESOME));
                holder.totalviews.setText(video.getViews() + "");
                holder.viewicon.setTypeface(Util.getTypeface(context, Util.FONT_AWESOME));
            } catch (Exception ex) {
            }

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView imageView;
        TextView shares;
        TextView shareicon;
        TextView likes;
        TextView likeicon;
        TextView totalviews;
        TextView viewicon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.imageView);
            shareicon = itemView.findViewById(R.id.shareicon);
            shares = itemView.findViewById(R.id.shares);
            likeicon = itemView.findViewById(R.id.likeicon);
            likes = itemView.findViewById(R.id.likes);
            viewicon = itemView.findViewById(R.id.viewicon);
            totalviews = itemView.findViewById(R.id.totalviews);
        }
    }

    // Reports a thumbnail that failed to load, matched by the YouTube code in its URL
    private RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            try {
                String code = model.split("/")[4];
                for (Video v : videoArrayList) {
                    if (v.getYtcode().equals(code)) {
                        updateImageNotFoundToServer(v.getVideoid());
                        break;
                    }
                }
            }catch (Exception ex){}
            // Returning false lets Glide go on with its own failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Builds a service on every call and sends the report asynchronously; the user id is "" if
     * none has been saved yet.
     */
    private void updateImageNotFoundToServer(int video_id){
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<String> call = apiService.updateVideoError("IMAGE_NOT_DOWNLOADED",video_id,Util.getUserId(context));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {}
            @Override
            public void onFailure(Call<String> call, Throwable t) {}
        });
    }

    public void add(ArrayList<Video> videos){
        videoArrayList.addAll(videos);
        // Redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }
}
