/*
 * Shows a member card with the user's name, user code and a check-in QR code that is regenerated
 * every 10 seconds. The QR text is "exerp:checkin:" followed by the user id, a timestamp adjusted
 * toward server time, and the MD5 hex of that id-timestamp pair, so it changes each time. The
 * refresh loop runs on a Handler tied to the thread that created this object. bind must come
 * before startRefreshing, because the runnable writes to _membershipView. stopRefreshing drops
 * pending runs, and refreshQRCode restarts the loop at once.
 */
package dk.brarono.exerp.viewmodels.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;

import com.google.zxing.WriterException;

import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.entities.User;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.QRCodeEncoder;
import dk.brarono.exerp.views.main.MembershipView;
import dk.brarono.library.viewmodel.ViewModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class MembershipViewModel extends ViewModel<MembershipView>
{
    private MembershipView _membershipView;
    private final int _codeSize;
    private User _user;
    private String _userName;
    private Context _context;
	/**
	 * Offset added to the device clock to approximate server time; read once from preferences at
	 * construction.
	 */
	private long _timeDelta;
	/**
	 * In seconds; multiplied by 1000 for postDelayed.
	 */
	private final int RETRIEVE_TIME_DELAY = 10;

	public MembershipViewModel(Context context)
    {
        _context = context;
        PreferenceHelper prefHelper = PreferenceHelper.getInstance();
        _userName = prefHelper.getUserName();
        _timeDelta = prefHelper.getDeviceServerTimeDelta();

        // 180 dp converted to pixels, e.g. 360 px on a screen with density 2.0.
        _codeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, _context.getResources().getDisplayMetrics());
    }

    @Override
    public void bind(MembershipView membershipView)
    {
        _membershipView = membershipView;
        _user = AuthenticatedUser.getUser();
        _membershipView.userCode.setText(_userName.toUpperCase());
        _membershipView.userName.setText( _user.getFirstName().toUpperCase() + " " + _user.getLastName().toUpperCase());
    }

	public void refreshQRCode()
	{
		// Stopping first keeps two self-reposting loops from running in parallel.
		stopRefreshing();
		startRefreshing();
	}

	public void startRefreshing()
	{
		qrGeneratorHandler.post( qrGeneratorRunnable );
	}

	public void stopRefreshing()
	{
		qrGeneratorHandler.removeCallbacks( qrGeneratorRunnable );
	}

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the QR updates run on
	 * that thread.
	 */
	Handler qrGeneratorHandler = new Handler();

	Runnable qrGeneratorRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			_membershipView.qrCode.setImageBitmap( generateQRCode() );
			// Reposts itself, so the loop continues until stopRefreshing removes it.
			qrGeneratorHandler.postDelayed( this, RETRIEVE_TIME_DELAY * 1000 );
		}

	};

    private Bitmap generateQRCode()
    {
        Bitmap bm = null;
        Calendar deviceTime = Calendar.getInstance();
        String seedString = _userName + "" + ( deviceTime.getTimeInMillis() + _timeDelta );

        String type = "checkin";
        String user_id = AuthenticatedUser.getUser().getId();
        // Example: user id "42", device time 1000 ms and delta 500 give "42-1500", and the final
        // text becomes "exerp:checkin:42-1500-" plus the hash of "42-1500".
        String code = user_id + "-" + (deviceTime.getTimeInMillis() + _timeDelta );
        String hash = md5(code);
        String new_codeString = "exerp:" + type + ":" + code + "-" + hash;

            // If encoding fails, bm stays null and the image view receives a null bitmap.
            try
            {
                bm = QRCodeEncoder.encodeAsBitmap(new_codeString, _codeSize, _codeSize);
            }
            catch (WriterException e)
            {
            }


        return bm;
    }
    public MembershipView getView()
    {
        return _membershipView;
    }

	public String md5( final String s )
	{
		final String MD5 = "MD5";
		try
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance( MD5 );
			// getBytes uses the platform default charset.
			digest.update( s.getBytes() );
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for( int i = 0; i < messageDigest.length; i++ )
				hexString.append(
						Integer.toHexString( 0xFF & messageDigest[i] | 0x100 ).substring( 1, 3 ) );
			return hexString.toString();

		}
		catch( NoSuchAlgorithmException e )
		{
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable.
		return "";
	}
}
