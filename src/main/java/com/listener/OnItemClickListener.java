package com.listener;

/** Stored by MirivikListAdapter; nothing calls it yet. */
public interface OnItemClickListener {
}
