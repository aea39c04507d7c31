/*
 * Declares the lifecycle and result callbacks that ZufflinActivity passes on to each registered
 * listener.
 */
package com.ralroren.zufflin;

import android.content.Intent;
import android.os.Bundle;

public interface ZufflinActivityListener
{
	void onActivityResult(int request, int response, Intent data);

	void onPause();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();

	void onSaveInstanceState(Bundle outState);
}
