/*
 * Bottom sheet that lists camera and gallery options in a RecyclerView and reports the tapped
 * row's index to a listener. onAttach takes the listener from the parent fragment or the host, and
 * onViewCreated builds an OptionsAdapter sized by the "item_count" argument. Each row's click
 * handler calls the listener through getListener and then dismisses the sheet. Views are looked up
 * through findCachedView, whose map is emptied in onDestroyView, and onDetach drops the listener.
 */
package com.jalvivel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalvivel.R;

import java.util.HashMap;

public final class CameraGalleryDialogFragment extends BottomSheetDialogFragment {
    /**
     * Maps a view id to the View found for it; created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Set in onAttach and cleared in onDetach; row click handlers read it through getListener.
     */
    private OnCameraOptionSelectedListener listener;
    public static final Factory FACTORY = new Factory(null);

    public interface OnCameraOptionSelectedListener {
        void onCameraOptionSelected(int index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_gallery_dialog, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the parent fragment if there is one, otherwise the host context
        Fragment parentFragment = getParentFragment();
        // The parent fragment or the host must implement OnCameraOptionSelectedListener, otherwise
        // this cast throws ClassCastException during attach.
        this.listener = (OnCameraOptionSelectedListener) (parentFragment != null ? parentFragment : context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() is already set when onViewCreated runs, so this lookup finds the list and
        // caches it; the second lookup below is answered from the cache.
        RecyclerView listView = (RecyclerView) findCachedView(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView listViewx = (RecyclerView) findCachedView(R.id.list);
        Bundle args = getArguments();
        OptionsAdapter adapter;
        // Without arguments the adapter stays null and the list shows no rows.
        if (args != null)
            adapter = new OptionsAdapter(args.getInt("item_count"));
        else
            adapter = null;
        listViewx.setAdapter(adapter);
    }

    public void clearViewCache() {
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    @Override
    public void onDetach() {
        // Once the listener is null, the row click handler skips both the callback and dismiss().
        this.listener = null;
        super.onDetach();
    }

    /**
     * Returns the cached view for id, or searches the fragment's root view and caches the result.
     * Before a view exists, or after it is destroyed, it returns null without caching. An id that
     * is not found stores null, so a later call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view1 = this.getView();
            if (view1 == null) {
                return null;
            } else {
                view = view1.findViewById(id);
                this.viewCache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after super.onDestroyView() so later lookups search the current view rather
        // than reusing stale entries.
        this.clearViewCache();
    }

    /**
     * The row count comes from the constructor, and bindOption binds every row.
     */
    private final class OptionsAdapter extends RecyclerView.Adapter {
        private final int itemCount;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOptionViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOption((OptionViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Position 0 is the camera option and every other position is gallery. With item_count 2
         * the rows read camera, then gallery; with 1 only camera shows, and with 3 gallery would
         * appear twice.
         */
        public void bindOption(OptionViewHolder holder, int position) {
            if (position == 0) {
                holder.getNameView().setText(CameraGalleryDialogFragment.this.getString(R.string.camera_name));
                holder.getIconView().setImageResource(R.drawable.ic_camera_option);
            } else {
                holder.getNameView().setText(CameraGalleryDialogFragment.this.getString(R.string.gallery));
                holder.getIconView().setImageResource(R.drawable.ic_gallery);
            }
        }

        public OptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
            // Built on the outer instance so the holder's click handler can reach the fragment's
            // listener and dismiss().
            return CameraGalleryDialogFragment.this.new OptionViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        public OptionsAdapter(int itemCount) {
            this.itemCount = itemCount;
        }
    }

    /**
     * Holds the name text, the icon and the clickable row container for one option.
     */
    private final class OptionViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;

        private final ImageView iconView;
        private final RelativeLayout container;


        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public OptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_camera_gallery_item, parent, false));
            View itemView = this.itemView;
            TextView name = (TextView) itemView.findViewById(R.id.text_name);
            this.nameView = name;
            View itemViewx = this.itemView;
            ImageView icon = (ImageView) itemViewx.findViewById(R.id.image_icon);
            this.iconView = icon;


            View itemViewXx = this.itemView;
            RelativeLayout name1 = (RelativeLayout) itemViewXx.findViewById(R.id.relative_cam_gallery);
            container = name1;

            // The whole row container takes the click, not just the text or the icon.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    OnCameraOptionSelectedListener selectedListener = CameraGalleryDialogFragment.getListener(CameraGalleryDialogFragment.this);
                    if (selectedListener != null) {
                        // The index comes from getAdapterPosition() on this holder. dismiss() runs only when a listener
                        // was set.
                        selectedListener.onCameraOptionSelected(OptionViewHolder.this.getAdapterPosition());
                        CameraGalleryDialogFragment.this.dismiss();
                    }

                }
            });

        }
    }

    /**
     * newInstance passes the row count through the "item_count" argument that onViewCreated reads.
     */
    public static final class Factory {

        public final CameraGalleryDialogFragment newInstance(int itemCount) {
            CameraGalleryDialogFragment fragment = new CameraGalleryDialogFragment();
            Bundle args = new Bundle();
            args.putInt("item_count", itemCount);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Static accessor for the private listener field, used by the row click handler; it returns
     * null while the fragment is detached.
     */
    public static final OnCameraOptionSelectedListener getListener(
            CameraGalleryDialogFragment cameraGalleryDialogFragment) {
        return cameraGalleryDialogFragment.listener;
    }
}
