package org.prilarex.model.serialize.json;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseArrayModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VFieldGetter;
import org.prilarex.model.serialize.IVDeserializer;
import org.prilarex.utils.base.VBaseValue;
import org.prilarex.utils.base.VStringBuilder;

public class VJSONDeserializer implements IVDeserializer {
	private String mInput;
	private int mPos;
	private int mLen;
	private VStringBuilder mKeyBuilder;
	private IVFieldGetter mFieldGetter;

	@Override
	public IVModel deserialize(String json) {
		return deserialize(json, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T deserialize(String json, T reuseModel) {
		// All parse state lives in fields and is reset here, so calls on one instance must not
		// overlap.
		mInput = json;
		mPos = 0;
		mLen = json.length();
		mKeyBuilder = new VStringBuilder();
		mFieldGetter = new VFieldGetter();
		// Input after the root's closing bracket is never read. With no reuse model, the result
		// type follows the first character: '{' gives an object model and '[' an array model.
		return (T) startDecode(reuseModel);
	}

	/**
	 * Decodes an object or array; creates a new model when none is given.
	 */
	private IVModel startDecode(IVModel reuseModel) {
		int start = getNextChar();
		if (start == '{') {
			if (reuseModel == null) {
				reuseModel = new VBaseObjectModel();
			}
			return decodeObject(reuseModel);
		} else if (start == '[') {
			if (reuseModel == null) {
				reuseModel = new VBaseArrayModel();
			}
			return decodeArray(reuseModel);
		} else {
			throw syntaxError("start char must be '{' or '['");
		}
	}

	private IVModel decodeObject(IVModel reuseModel) {
		String key;
		int keyHash;
		int c = getNextChar();
		if (c == '}') {
			return reuseModel;
		}
		// Steps back so getNextKey re-reads the quote. At end of input getNextChar did not
		// advance, so there is no step back and getNextKey throws.
		if (c != -1) {
			// back pos
			mPos--;
		}
		while (true) {
			getNextKey();
			keyHash = mKeyBuilder.getHashCode();
			key = mKeyBuilder.toString();
			// getNextKey appends to mKeyBuilder, so it must be cleared before the next key.
			mKeyBuilder.clear();
			if (getNextChar() != ':') {
				throw syntaxError("Expected ':' after key");
			}
			Object val = getNextValue(keyHash, reuseModel);
			// A literal null assigns nothing, so a reused model keeps its previous value for that
			// key.
			if (val != null) {
				mFieldGetter.reset(false, keyHash, key, val);
				reuseModel.assignField(mFieldGetter);
			}

			// Expect a next char , or ; of close } , ;
			switch (getNextChar()) {
			// ';' is accepted as a separator just like ','.
			case ';':// close this item
			case ',':// next item
				continue;
			case '}':
				return reuseModel;
			default:
				throw syntaxError("Unterminated object");
			}
		}
	}

	private IVModel decodeArray(IVModel reuseModel) {
		int index = 0;
		int c = getNextChar();
		if (c == ']') {
			return reuseModel;
		}
		if (c != -1) {
			// back pos
			mPos--;
		}
		while (true) {
			Object val = getNextValue(index, reuseModel);
			if (val != null) {
				mFieldGetter.reset(true, index, null, val);
				reuseModel.assignField(mFieldGetter);
			}
			// Incremented even for a null value, so later elements keep their positions.
			index++;

			// Expect a next char , or ; of close ] , ;
			switch (getNextChar()) {
			case ';':// close this item
			case ',':// next item
				continue;
			case ']':
				return reuseModel;
			default:
				throw syntaxError("Unterminated array");
			}
		}
	}

	/**
	 * get key without quote char, as string type
	 */
	private void getNextKey() {
		int c = getNextChar();
		switch (c) {
		case '"':
		case '\'': {
			int start = mPos, quote = c;
			while (mPos < mLen) {
				c = mInput.charAt(mPos++);
				if (c == quote) {
					mKeyBuilder.append(mInput, start, mPos - 1);
					return;
				} else if (c == '\\') {
					// A lone trailing backslash would make readEscapeCharacter read past the end.
					if (mPos == mLen) {
						throw syntaxError("Unterminated escape sequence");
					}
					mKeyBuilder.append(mInput, start, mPos - 1);
					mKeyBuilder.append(readEscapeCharacter());
					start = mPos;
				}
			}
			throw syntaxError("Unterminated string");
		}
		default:
			throw syntaxError("key must be String");
		}
	}

	private Object getNextValue(int key, IVModel parent) {
		Object value = null;
		int c = getNextChar();
		switch (c) {
		case '{':
			// Steps back so startDecode sees the opening '{' or '[' again.
			mPos--;
			// For an object parent the key is the name hash; for an array parent it is the element
			// index.
			IVModel childModel = parent.createModel(!parent.isObject(), key, true);
			return startDecode(childModel);
		case '[':
			mPos--;
			childModel = parent.createModel(!parent.isObject(), key, false);
			return startDecode(childModel);
		case '"':
		case '\'':
			value = nextString((char) c);
			break;
		case -1:
			throw syntaxError("End of input");
		default:
			mPos--;
			value = readObject();
			break;
		}
		return value;
	}

	/**
	 * Return a literal value: a VBaseValue, a String, or null.
	 */
	private Object readObject() {
		// Unquoted tokens end at any structural character, whitespace or line break.
		String result = nextToInternal("{}[]/\\:,=;# \t\f");
		if (result.length() == 0) {
			throw syntaxError("Expected literal value");
		} else if ("null".equalsIgnoreCase(result)) {
			return null;
		} else if ("true".equalsIgnoreCase(result)) {
			return VBaseValue.packBoolean(true);
		} else if ("false".equalsIgnoreCase(result)) {
			return VBaseValue.packBoolean(false);
		}

		/*
		 * If it's still not clear what we're looking at, assume it's a number
		 */
		if (result.indexOf('.') == -1) {
			try {
				long value = Long.parseLong(result);
				if (value <= Integer.MAX_VALUE && value >= Integer.MIN_VALUE) {
					return VBaseValue.packInt((int) value);
				} else {
					return VBaseValue.packLong(value);
				}
			} catch (NumberFormatException e) {
			}
		}
		try {
			Double value = Double.parseDouble(result);
			return VBaseValue.packDouble(value);
		} catch (NumberFormatException e) {
			// Any token that is not a number is kept as a plain string, for example abc.
			return new String(result);
		}
	}

	private String nextToInternal(String chars) {
		int start = mPos;
		while (mPos < mLen) {
			char c = mInput.charAt(mPos);
			if (c == '\r' || c == '\n' || chars.indexOf(c) != -1) {
				return mInput.substring(start, mPos);
			}
			mPos++;
		}
		return mInput.substring(start);
	}

	/**
	 * Return a string in quotes.
	 */
	private String nextString(char quote) {
		/*
		 * For strings that are free of escape sequences, we can just extract the
		 * result directly from the backing store. We won't have an escape
		 * sequence until we've encountered a backslash.
		 */
		StringBuilder builder = null;
		int start = mPos;
		while (mPos < mLen) {
			int c = mInput.charAt(mPos++);
			if (c == quote) {
				if (builder == null) {
					return new String(mInput.substring(start, mPos - 1));
				} else {
					builder.append(mInput, start, mPos - 1);
					return builder.toString();
				}
			}
			if (c == '\\') {
				if (mPos == mLen) {
					throw syntaxError("Unterminated escape sequence");
				}
				// The builder is created only at the first backslash. Until then the result is a
				// single substring.
				if (builder == null) {
					builder = new StringBuilder();
				}
				builder.append(mInput, start, mPos - 1);
				builder.append(readEscapeCharacter());
				start = mPos;
			}
		}
		throw syntaxError("Unterminated string");
	}

	/**
	 * Unescapes the character identified by the character or characters that
	 * immediately follow a backslash. The backslash '\' should have already
	 * been read. This supports both unicode escapes "u000A" and two-character
	 * escapes "\n".
	 */
	private char readEscapeCharacter() {
		char escaped = mInput.charAt(mPos++);
		switch (escaped) {
		case 'u':
			if (mPos + 4 > mLen) {
				throw syntaxError("Unterminated escape sequence");
			}
			String hex = mInput.substring(mPos, mPos + 4);
			mPos += 4;
			// Exactly four hex digits are read. If they are not hex, Integer.parseInt throws a
			// NumberFormatException.
			return (char) Integer.parseInt(hex, 16);

		case 't':
			return '\t';

		case 'b':
			return '\b';

		case 'n':
			return '\n';

		case 'r':
			return '\r';

		case 'f':
			return '\f';

		case '\n':
		case '\'':
		case '"':
		case '\\':
		case '/':
		// Any unknown escape yields the escaped character itself.
		default:
			return escaped;
		}
	}

	/**
	 * Returns the next non-whitespace character, or -1 at the end of input
	 */
	private int getNextChar() {
		while (mPos < mLen) {
			int c = mInput.charAt(mPos++);
			switch (c) {
			case '\t':
			case ' ':
			case '\n':
			case '\r':
				continue;

			default:
				return c;
			}
		}
		return -1;
	}

	private RuntimeException syntaxError(String message) {
		return new RuntimeException(message + mInput + " at char " + mPos);
	}
}
