/*
 * Static helpers for the network layer: collecting a class's fields across its hierarchy,
 * recognising a result code in a JSON response, and mapping a failure to a MappedException with a
 * code.
 */
package ru.fenvavo.mpos.service.network.utils;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;

public class ClassUtils {

	public static List<Field> getAllFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		Class<?> currentType = type;
		// Walks from the given class up through each superclass until getSuperclass returns null,
		// so subclass fields come first and private and static fields are included.
		while (currentType != null) {
			fields.addAll(Arrays.asList(currentType.getDeclaredFields()));
			currentType = currentType.getSuperclass();
		}
		return fields;
	}

	public static boolean responseHasCode22(JsonObject object){
		if(! object.has("ResultCode"))
			return false;
		// The value is compared as a string, so a JSON number 22 and the texts "22" and "022" all
		// match.
		return object.get("ResultCode").getAsString().equals("22") || object.get("ResultCode").getAsString().equals("022");
	}

	public static MappedException formMappedException(Throwable t) {
		String messageCode = t.getMessage();
		// Connection and timeout failures map to the network-connection result code. Otherwise a
		// non-empty message becomes the code, and with neither the exception carries no code. The
		// original is always wrapped in a new Exception.
		if (t instanceof ConnectException
				|| t instanceof TimeoutException
				|| t instanceof SocketTimeoutException)
			return new MappedException(new Exception(t), Integer.toString(ResultCode.NETWORK_CONNECTION_ERROR.getCode()));
		else if(messageCode != null && !messageCode.isEmpty())
			return new MappedException(new Exception(t), messageCode);
		else
			return new MappedException(new Exception(t));
	}

}
