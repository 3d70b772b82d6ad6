/*
 * Shows a random addition problem, checks the typed answer and then opens the subtraction screen.
 * The count of solved problems comes in through the "kilkist" extra and goes out increased by one.
 * It drives the two star bars, the operand range and the extra link, the same way as on the
 * subtraction screen. The sum is kept in a local that the button handler captures. The handler
 * shows an image toast for a right or wrong answer and moves on only when the answer is right.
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

public class MainActivity_plus extends Activity {
	Button btn;
	EditText eText;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			// The settings menu item shows the contact text in a long toast and reports the item
			// as handled.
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
		// With no extra the count starts at 0, so the first problem is number 1.
		String kilkist_str = getIntent().getStringExtra("kilkist");
		if (kilkist_str == null)
			kilkist_str = "0";

		int kilkist_in = Integer.parseInt(kilkist_str);
		int kilk_in = kilkist_in + 1;
		RatingBar rating = (RatingBar) findViewById(R.id.rating);
		RatingBar rating_2 = (RatingBar) findViewById(R.id.rating_2);
		
		
		// Later thresholds overwrite earlier ones, so kilk_in 12 passes 5 and 10 and leaves the
		// first bar at 2.0 stars.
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

		// From kilk_in 31 the second bar fills in steps of one star per five problems, reaching
		// 5.0 above 50.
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
		// The link is added once the incoming count is above 48, that is from the 50th problem.
		if (kilkist_in > 48) {
			url = "&nbsp;<a href=https://kinoprofi.vip/3-multik/>мультфильм</a>";
		}
		//генератор чисел
		Random random = new Random();
		int maxi = 10;
		if (kilkist_in > 25)
			maxi = 20;
		int a = 0;
		int b = 0;
		
		// Both operands are drawn from 1 to maxi-1 and their sum is held to at most 10. For
		// example, a=4, b=5 is kept, while a=6, b=7 is drawn again.
		do {
			a = random.nextInt(maxi);
			b = random.nextInt(maxi);

		} while (a + b > 10 | a == 0 | b == 0);

		// With the larger range the pair is drawn again and replaces the first one, so sums up to
		// 20 are possible, such as 12 + 8.
		if (maxi == 20)
			do {
				a = random.nextInt(maxi);
				b = random.nextInt(maxi);

			} while (a + b > 20 | a == 0 | b == 0);
		int rezult = a + b;
		
		//Конец Генератор чисел
		String data = "<html><body><center><h1>" + String.valueOf(a) + " + "
				+ String.valueOf(b) + url + "</h1></center></body></html>";
		WebView myWebView = (WebView) findViewById(R.id.webview);
		myWebView.loadData(data, "text/html; charset=utf-8", "UTF-8");
		eText = (EditText) findViewById(R.id.edittext);
		btn = (Button) findViewById(R.id.button);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_layout,
						(ViewGroup) findViewById(R.id.toast_layout));
				ImageView image = (ImageView) layout.findViewById(R.id.image);
				image.setImageResource(R.drawable.android3d);
				TextView text = (TextView) layout.findViewById(R.id.text);
				// The success text shows the number of the problem just solved, which is also the
				// count handed to the next screen.
				text.setText(" Всё верно ! \n пример:" + kilk_in);
				Toast msg_v = new Toast(getApplicationContext());
				msg_v.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				msg_v.setDuration(Toast.LENGTH_LONG);
				msg_v.setView(layout);

				LayoutInflater inflater2 = getLayoutInflater();
				View layout2 = inflater2.inflate(R.layout.custom_layout,
						(ViewGroup) findViewById(R.id.toast_layout));
				ImageView image_2 = (ImageView) layout2
						.findViewById(R.id.image);
				image_2.setImageResource(R.drawable.privedenie);
				TextView text_2 = (TextView) layout2.findViewById(R.id.text);
				text_2.setText(" Ошибка ! ");
				Toast msg_x = new Toast(getApplicationContext());
				msg_x.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				msg_x.setDuration(Toast.LENGTH_LONG);
				msg_x.setView(layout2);

				// Empty or non-numeric input sets flag, and no toast is shown for it.
				String str = eText.getText().toString();
				int otvet = 0;
				boolean flag = false;
				try {
					otvet = Integer.parseInt(str);
				} catch (NumberFormatException ex) {
					flag = true;
				}
				// Only a parsed integer equal to the sum opens the subtraction screen. A wrong
				// integer shows the error toast and leaves the same problem on screen.
				if (otvet == rezult) {
					if (flag == false) {
						msg_v.show();
						Intent intent = new Intent(MainActivity_plus.this,
								MainActivity_minus.class);

						intent.putExtra("kilkist", String.valueOf(kilk_in));
						startActivity(intent);
						finish();
					}
				}
				else if (flag == false)
					msg_x.show();
			}
		});
	}
}
