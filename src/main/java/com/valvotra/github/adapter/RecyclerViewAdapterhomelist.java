package com.valvotra.github.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvotra.github.R;
import com.valvotra.github.webserrvice.Helper;
import com.valvotra.github.webserrvice.ProfileSessionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds top-level category rows to RecyclerViewHoldersHomelist. Each row is a map read through
 * Helper keys.
 */
public class RecyclerViewAdapterhomelist extends RecyclerView.Adapter<RecyclerViewHoldersHomelist> {
	ProfileSessionManager profsession;
	private Context context;
	ArrayList<HashMap<String, String>> data;

	public RecyclerViewAdapterhomelist(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		// Only the reference is stored, so getItemCount follows later changes to this list.
		this.data = data;
		profsession = new ProfileSessionManager(this.context);
	}

	@Override
	public RecyclerViewHoldersHomelist onCreateViewHolder(ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowshomelist, null);
		return new RecyclerViewHoldersHomelist(layoutView);
	}

	@Override
	public void onBindViewHolder(RecyclerViewHoldersHomelist holder, int position) {
		// The category name is parsed as HTML, so entities and tags display formatted.
		holder.txtjobtype.setText(Html.fromHtml(data.get(position).get(Helper.Key_category_name)));

		// The URL is trimmed first, because stray spaces would change what Picasso requests. If
		// trimming or loading throws (no or an empty URL), the catch cancels any earlier load into
		// the recycled view and shows noimage.
		try {
			Picasso.with(context).load(data.get(position).get(Helper.Key_category_image).trim()).error(R.drawable.noimage).placeholder(R.drawable.loadingimage).into(holder.catimage);

		} catch (Exception ex) {
			ex.printStackTrace();
			Picasso.with(context).cancelRequest(holder.catimage);
			holder.catimage.setImageResource(R.drawable.noimage);
		}

	}

	@Override
	public int getItemCount() {
		return this.data.size();
	}
}
