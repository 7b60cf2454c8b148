/*
 * Binds a list of sub-category rows, each a map of string fields, to a RecyclerView.
 * onCreateViewHolder inflates the rowsjobcategory layout into a RecyclerViewHoldersjobscategory,
 * and onBindViewHolder fills that holder's name text and image from the row map at the given
 * position.
 */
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

public class RecyclerViewAdapterJobcategory extends RecyclerView.Adapter<RecyclerViewHoldersjobscategory> {
	ProfileSessionManager profsession;
	private Context context;
	ArrayList<HashMap<String, String>> data;

	public RecyclerViewAdapterJobcategory(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		// The caller's list is kept by reference, not copied, so the row count and the bound
		// values follow whatever that list holds when RecyclerView asks.
		this.data = data;
		profsession = new ProfileSessionManager(this.context);
	}

	@Override
	public RecyclerViewHoldersjobscategory onCreateViewHolder(ViewGroup parent, int viewType) {
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowsjobcategory, null);
		return new RecyclerViewHoldersjobscategory(layoutView);
	}

	@Override
	public void onBindViewHolder(RecyclerViewHoldersjobscategory holder, int position) {
		// The name is rendered as HTML, so entities and tags in the server value show as formatted
		// text rather than raw markup.
		holder.txtcatname.setText(Html.fromHtml(data.get(position).get(Helper.Key_sub_category_name)));
		// Picasso shows loadingimage while fetching and noimage if the load fails. It refuses an
		// empty path, so an empty image URL loads nothing, as a missing one does.
		String image = data.get(position).get(Helper.Key_subcategory_image);
		Picasso.with(context).load(image == null || image.trim().isEmpty() ? null : image).error(R.drawable.noimage).placeholder(R.drawable.loadingimage).into(holder.catimage);
	}

	@Override
	public int getItemCount() {
		return this.data.size();
	}
}
