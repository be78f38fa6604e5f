package com.BelmeTor.mltr2020;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

/**
 * Lists the player's own playlist, so a row's position is its playlist index.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    private final List<JcAudio> jcAudioList;
    private OnItemClickListener listener;
    private JcAudio playing;
    private float progress;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows progress, from 0 to 1, on the row of that very audio object only (JcAudio keeps
     * identity equality), rebinding just that row and the one that played before.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        int previous = jcAudioList.indexOf(playing);
        playing = jcAudio;
        this.progress = progress;
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(jcAudioList.indexOf(jcAudio));
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        holder.title.setText(jcAudio.getTitle());
        holder.progress.setProgress(jcAudio == playing ? (int) (progress * 100) : 0);
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final ProgressBar progress;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            progress = view.findViewById(R.id.progress);
            view.setOnClickListener(this);
            view.findViewById(R.id.delete).setOnClickListener(this);
        }

        // The position is read at tap time: rows move up after a delete.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delete) {
                listener.onSongItemDeleteClicked(getAdapterPosition());
            } else {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
