package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.ForgotPasswordResponse;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

public class ForgotPasswordRequest extends PostRequest<ForgotPasswordResponse>
{
	private String _username;

	public ForgotPasswordRequest(String subdomain, String username)
	{
		super(URLUtils.getForgotPasswordUrl(subdomain));
		// Called on the base request right after the URL is set, as LoginRequest also does.
		shouldReturnData();

		_username = username;
	}

	@NonNull
	@Override
	protected RequestBody getData()
	{
		// @SerializedName gives the field the JSON key username, and the body is sent with
		// PostRequest.json as its media type.
		String json = RequestUtils.parse(new ForgotPasswordParameter(_username));

		return RequestBody.create(PostRequest.json, json);
	}

	@Override
	protected ForgotPasswordResponse parseHttpResponseBody(String result) throws ParserException
	{
		// A body that ViewModelUtils.isNull flags, or one equal to the empty string, skips the
		// parser so it cannot fail on missing JSON.
		if (ViewModelUtils.isNull(result) || "".equals(result))
		{
			return new ForgotPasswordResponse(); // the server may return an empty body
		}
		else
		{
			return RequestUtils.parse(ForgotPasswordResponse.class, result);
		}
	}

	private class ForgotPasswordParameter
	{
		@SerializedName("username")
		public String _username;

		public ForgotPasswordParameter(String username)
		{
			_username = username;
		}
	}
}
