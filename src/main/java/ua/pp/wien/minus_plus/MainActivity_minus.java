/*
 * Shows a random subtraction problem, checks the typed answer and then opens the addition screen.
 * The number of problems solved so far arrives as the string extra "kilkist". It sets the two
 * rating bars, the range of the operands and whether a link is added to the problem. It is passed
 * on to the next screen increased by one. The problem is drawn as HTML in a WebView, and the
 * button handler compares the parsed input with the stored difference, showing an image toast for
 * a right or wrong answer.
 */
package ua.pp.wien.minus_plus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity_minus extends Activity {
	Button btn;
	EditText eText;
	@Override
	// описываем работу меню
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			// The settings item only shows a long toast with the contact text and returns true, so
			// the default menu handling is skipped.
			Toast msg1 = Toast
					.makeText(
							getBaseContext(),
							"e-mail:author@mail.example\nтелефон: +380000000000\nИван Иванович Иванов\n www.author.example/math",
							Toast.LENGTH_LONG);
			msg1.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// A missing extra means the app was started fresh, so the count starts at "0". The extra
		// is always written with String.valueOf(int) by both screens, so parsing it cannot fail on
		// their values.
		String kilkist_str = getIntent().getStringExtra("kilkist");
		if (kilkist_str == null)
			kilkist_str = "0";

		int kilkist_in = Integer.parseInt(kilkist_str);
		// kilk_in is the number of the problem now on screen. It is shown in the success toast and
		// sent on as the next screen's count.
		int kilk_in = kilkist_in + 1;
		RatingBar rating = (RatingBar) findViewById(R.id.rating);
		RatingBar rating_2 = (RatingBar) findViewById(R.id.rating_2);

		// The checks are not exclusive, so each later block overwrites the earlier one and the bar
		// ends at the highest threshold passed. For example, kilk_in 23 passes 5, 10, 15 and 20
		// and ends at 4.0 stars.
		if (kilk_in > 5) {
			rating.setNumStars(5);
			rating.setRating((float) 1.0);
			rating.setStepSize((float) 0.5);
		}
		if (kilk_in > 10) {
			rating.setNumStars(5);
			rating.setRating((float) 2.0);
			rating.setStepSize((float) 0.5);
		}
		if (kilk_in > 15) {
			rating.setNumStars(5);
			rating.setRating((float) 3.0);
			rating.setStepSize((float) 0.5);
		}
		if (kilk_in > 20) {
			rating.setNumStars(5);
			rating.setRating((float) 4.0);
			rating.setStepSize((float) 0.5);
		}
		if (kilk_in > 25) {
			rating.setNumStars(5);
			rating.setRating((float) 5.0);
			rating.setStepSize((float) 0.5);
		}

		// The second bar goes on counting where the first stops at 5 stars. For example, kilk_in
		// 33 leaves rating at 5.0 and rating_2 at 1.0.
		if (kilk_in > 30) {
			rating_2.setNumStars(5);
			rating_2.setRating((float) 1.0);
			rating_2.setStepSize((float) 0.5);
		}
		if (kilk_in > 35) {
			rating_2.setNumStars(5);
			rating_2.setRating((float) 2.0);
			rating_2.setStepSize((float) 0.5);
		}
		if (kilk_in > 40) {
			rating_2.setNumStars(5);
			rating_2.setRating((float) 3.0);
			rating_2.setStepSize((float) 0.5);
		}
		if (kilk_in > 45) {
			rating_2.setNumStars(5);
			rating_2.setRating((float) 4.0);
			rating_2.setStepSize((float) 0.5);
		}
		if (kilk_in > 50) {
			rating_2.setNumStars(5);
			rating_2.setRating((float) 5.0);
			rating_2.setStepSize((float) 0.5);
		}

		String url = "";
		// This uses the incoming count, not kilk_in, so the link appears from the 50th problem on.
		if (kilkist_in > 48) {
			url = "&nbsp;<a href=https://kinoprofi.vip/3-multik/>мультфильм</a>";
		}
		// генератор чисел
		Random random = new Random();
		int maxi = 10;
		
		// After more than 25 solved problems the operands may go up to 19 instead of 9.
		if (kilkist_in > 25)
			maxi = 20;
		int a = 0;
		int b = 0;
		
		// Pairs are redrawn until both are at least 1 and a is not below b, so the difference is
		// never negative and may be 0. For example, a=7, b=3 gives 4.
		do {
			a = random.nextInt(maxi);
			b = random.nextInt(maxi);

		} while (a - b < 0 | a == 0 | b == 0);
		int rezult = a - b;

		// Конец Генератор чисел
		String data = "<html><body><center><h1>" + String.valueOf(a) + " - "
				+ String.valueOf(b) + url + "</h1></center></body></html>";
		WebView myWebView = (WebView) findViewById(R.id.webview);
		myWebView.loadData(data, "text/html; charset=utf-8", "UTF-8");
		eText = (EditText) findViewById(R.id.edittext);
		btn = (Button) findViewById(R.id.button);
		// The handler reads a, b and rezult through the effectively final locals captured at
		// creation, so each screen checks only its own problem.
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_layout,
						(ViewGroup) findViewById(R.id.toast_layout));
				ImageView image = (ImageView) layout.findViewById(R.id.image);
				image.setImageResource(R.drawable.android3d);
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText(" Всё верно ! " + kilk_in);
				Toast msg1 = new Toast(getApplicationContext());
				msg1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				msg1.setDuration(Toast.LENGTH_LONG);
				msg1.setView(layout);

				LayoutInflater inflater2 = getLayoutInflater();
				View layout2 = inflater2.inflate(R.layout.custom_layout,
						(ViewGroup) findViewById(R.id.toast_layout));
				ImageView image_2 = (ImageView) layout2
						.findViewById(R.id.image);
				image_2.setImageResource(R.drawable.privedenie);
				TextView text_2 = (TextView) layout2.findViewById(R.id.text);
				text_2.setText(" Ошибка ! ");
				Toast msg2 = new Toast(getApplicationContext());
				msg2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				msg2.setDuration(Toast.LENGTH_LONG);
				msg2.setView(layout2);

				// Text that is not an integer sets flag and leaves otvet at 0. With flag set,
				// neither toast is shown and nothing happens, even when rezult is 0.
				String str = eText.getText().toString();
				int otvet = 0;
				boolean flag = false;
				try {
					otvet = Integer.parseInt(str);
				} catch (NumberFormatException ex) {
					flag = true;
				}
				if (otvet == rezult) {
					if (flag == false) {
						msg1.show();
						// On a correct answer the count goes on to the addition screen. Calling
						// finish stops the screens from piling up on the back stack.
						Intent intent = new Intent(MainActivity_minus.this,
								MainActivity_plus.class);
						intent.putExtra("kilkist", String.valueOf(kilk_in));
						startActivity(intent);
						finish();
					}
				}

				else {
					if (flag == false)
						msg2.show();
				}
			}
		});
	}
}
