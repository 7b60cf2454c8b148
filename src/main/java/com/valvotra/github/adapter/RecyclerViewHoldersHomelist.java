/*
 * Holds the text and image views of one home-list row. They are looked up once when the row view
 * is created, so binding can set them directly, and the whole row is made clickable.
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

public class RecyclerViewHoldersHomelist extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView txtjobtype;
	ImageView catimage;

	public RecyclerViewHoldersHomelist(View itemView) {
		super(itemView);

		txtjobtype = itemView.findViewById(R.id.txtjobtype);
		catimage = itemView.findViewById(R.id.catimage);
		// Registering the holder itself as the listener routes a tap anywhere on the row to
		// onClick.
		itemView.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// getPosition is read at tap time, so a recycled holder reports the row it currently
		// shows.
		Toast.makeText(view.getContext(), "Clicked Country Position = " + getPosition(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the fragment in container_body with a fade and adds the transaction to the back
	 * stack, so Back returns to the previous fragment.
	 */
	private void changeFragment(Fragment targetFragment, FragmentActivity cont) {
		cont.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, targetFragment, "fragment")
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();

	}
}
