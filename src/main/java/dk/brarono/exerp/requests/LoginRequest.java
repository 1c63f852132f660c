package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.LoginResponse;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;

public class LoginRequest extends PostRequest<LoginResponse>

{
	private String _user;
	private String _pass;

	public LoginRequest(String company, String user, String pass)
	{
		// The company value is what selects the login URL; the other requests pass a subdomain at
		// this point.
		super(URLUtils.getLoginUrl(company));
		shouldReturnData();

		_user = user;
		_pass = pass;
	}

	@Override
	protected boolean shouldUseAuthentication()
	{
		// Returning false marks this call as not needing authentication, unlike requests that keep
		// the base class's setting.
		return false;
	}

	@NonNull
	@Override
	protected RequestBody getData()
	{
		// Through @SerializedName the credentials appear under the keys username and password, and
		// the body is sent with PostRequest.json as its media type.
		String json = RequestUtils.parse(new LoginParameter(_user, _pass));

		return RequestBody.create(PostRequest.json, json);
	}

	@Override
	protected LoginResponse parseHttpResponseBody(String result) throws ParserException
	{
		return RequestUtils.parse(LoginResponse.class, result);
	}

	private class LoginParameter
	{
		@SerializedName("pin")
		public String _pin;

		@SerializedName("username")
		public String _username;

		@SerializedName("password")
		public String _password;

		private LoginParameter(String username, String password)
		{
			_username = username;
			_password = password;
		}
	}
}
