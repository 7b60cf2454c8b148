/*
 * Holds the name text and image views of one job-category row. They are looked up once when the
 * row view is created, so the adapter can fill them on each bind, and taps anywhere on the row go
 * to onClick.
 */
package com.valvotra.github.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotra.github.R;

public class RecyclerViewHoldersjobscategory extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView txtcatname;
	ImageView catimage;

	public RecyclerViewHoldersjobscategory(View itemView) {
		super(itemView);

		// The name view is found by the id txtjobtype, the same id the home-list holder uses.
		txtcatname = itemView.findViewById(R.id.txtjobtype);
		catimage = itemView.findViewById(R.id.catimage);
		itemView.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// The position is read when the tap happens, so it matches the row the recycled holder
		// currently shows.
		Toast.makeText(view.getContext(), "Clicked Country Position = " + getPosition(), Toast.LENGTH_SHORT).show();
	}

	private void changeFragment(Fragment targetFragment, FragmentActivity cont) {
		// Swaps container_body's fragment with a fade and records it on the back stack for Back
		// navigation.
		cont.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, targetFragment, "fragment")
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

	}
}
