/*
 * Shows a document's attachments as full-page images in a horizontal list that snaps to one page
 * at a time, opening at a chosen position. newInstance stores the document and start position as
 * fragment arguments, and onCreateView reads them back. onCreateView then copies the attachment
 * list, builds the list view with an inline adapter over that copy, and scrolls to the start
 * position after bounding it. The adapter reads only that local copy, so it shows the document as
 * it was passed in.
 */
package com.ixlevio.document.fragment.operation.corousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.DocumentAttachment;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentFactory;
import app.document.service.DocumentRepository;

/**
 * The document's images one per page, swiped sideways, opening at the image tapped.
 */
public class CarouselImageFragment extends Fragment {

    /**
     * Applied to every image load, and read at bind time rather than when the adapter is built.
     */
    public RequestOptions requestOptions;

    /** The vehicle the document belongs to. */
    public Long vehicleId;

    public DocumentRepository documentPresenter;

    /**
     * Storing the values as arguments keeps them across fragment recreation; the position is not
     * checked here but bounded in onCreateView.
     */
    public static Fragment newInstance(Document document, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("document", document);
        arguments.putInt("current_position", position);
        Fragment fragment = new CarouselImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first so the injected fields are set before any page binds.
        ComponentFactory.getInstance().editDocumentComponent().inject(this);
        Document document = requireArguments().getParcelable("document");
        List<DocumentAttachment> images = new ArrayList<>();
        // A null document or attachment list gives an empty copy, so the pager shows no pages and
        // the item count is 0.
        if (document != null && document.getDocumentAttachmentList() != null) {
            images.addAll(document.getDocumentAttachmentList());
        }
        RecyclerView pager = new RecyclerView(inflater.getContext());
        // A view id lets the framework save and restore the list's view state when the screen is
        // recreated.
        pager.setId(com.ixlevio.R.id.carousel_pager);
        pager.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles each fling on one item, and because items are MATCH_PARENT that
        // item is a whole page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Filling the parent in both directions makes each image exactly one page wide and
                // high.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DocumentAttachment attachment = images.get(position);
                // Attachments without a URL get no load.
                if (attachment.getDocumentUrl() != null) {
                    Glide.with(holder.itemView).load(attachment.getDocumentUrl().getLargeUrl())
                            .apply(requestOptions).into((ImageView) holder.itemView);
                }
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // The position is capped at the last index: start 5 with 3 images gives min(5, 2) = 2, and
        // with no images max(0, -1) makes the cap 0.
        pager.scrollToPosition(Math.min(requireArguments().getInt("current_position"), Math.max(0, images.size() - 1)));
        return pager;
    }
}
