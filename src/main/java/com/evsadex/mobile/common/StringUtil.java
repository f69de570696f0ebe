/*
 * Static text helpers: converting Chinese numerals inside goods names to Arabic digits, parsing
 * and formatting dates, switching between camel case and underscores, splitting file names,
 * checking phone and email formats, building size, percent and comma-grouped number text, and an
 * input filter that caps decimal places. Many methods treat null or whitespace-only input as empty
 * through isEmpty and return an empty string, null or false instead of throwing. Chinese numerals
 * are converted in two stages: parseSimpleChsNumber swaps single digits, then parseChsNumber folds
 * digit-unit runs using the two lookup maps built once in the static block.
 */
package com.evsadex.mobile.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	private static final Logger logger = Logger.newInstance(StringUtil.class);
	/**
	 * The array index equals the digit value, which the static block relies on to map 零 to 0
	 * through 九 to 9.
	 */
	private static final String[] CHS_NUMBER = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	private static final String[] CHS_NUMBER_UNIT = new String[]{"万", "千", "百", "十"};
	private static final Map<String, Integer> CHS_NUMBER_MAP = new HashMap<String, Integer>();
	/**
	 * Matches one or more digit-unit pairs with an optional trailing digit, such as 3千5百 or 2十1;
	 * it only works after single digits have already been made Arabic.
	 */
	private static final String CHS_NUMBER_UNIT_REGEX = "(\\d[万千百十])+\\d?";

	private static final Map<String, Integer> CHS_UNIT_NUMBER_MAP;

	static{
		for(int i = 0; i < 10; i++){
			CHS_NUMBER_MAP.put(CHS_NUMBER[i], i);
		}

		// Starts at 10 and grows tenfold while walking CHS_NUMBER_UNIT from its end, giving 十=10,
		// 百=100, 千=1000 and 万=10000.
		int powOf10 = 10;
		CHS_UNIT_NUMBER_MAP = new HashMap<String, Integer>();
		for(int i = CHS_NUMBER_UNIT.length - 1; i > -1; i--){
			CHS_UNIT_NUMBER_MAP.put(CHS_NUMBER_UNIT[i], powOf10);
			powOf10 *= 10;
		}
	}

	/**
	 * The unit 千克 is swapped for a placeholder so its 千 is not read as a thousand, then restored:
	 * 五千克 becomes 5xxkgxx, then 5千克.
	 */
	public static String normalizeGoodsName(String goodsName) {
		if (isEmpty(goodsName))
			return "";
		else
			return parseChsNumber(goodsName.replace("千克", "xxkgxx")).replace("xxkgxx", "千克");
	}

	/**
	 * True only for a non-blank string made wholly of the digits 0-9; signs, points and spaces
	 * fail.
	 */
	public static boolean isNumber(String number){
		return !isEmpty(number) && number.matches("\\d+");
	}

	/**
	 *  转换单个中文数字为阿拉伯数字
	 *  @param ori 原始字符串
	 *  @return 结果字符串
	 */
	public static String parseSimpleChsNumber(String ori){
		if (isEmpty(ori)){
			return "";
		}
		StringBuffer buffer = new StringBuffer(ori);
		for(int i = 0; i < buffer.length(); i ++){
			// Each Chinese digit is one char replaced by one char, so the length and the loop
			// index stay aligned.
			Integer num = CHS_NUMBER_MAP.get(buffer.substring(i, i + 1));
			if (num != null){
				buffer.replace(i, i + 1, num.toString());
			}
		}
		
		//替换小数点
		Pattern patten = Pattern.compile("\\d点\\d");
		// The matcher reads a snapshot, which stays valid because setCharAt keeps every index in
		// place; 3点5 becomes 3.5.
		Matcher matcher = patten.matcher(buffer.toString());
		while(matcher.find()){
			buffer.setCharAt(matcher.start() + 1, '.');
		}
		return buffer.toString();
	}

	/**
	 *  转换中文数字为阿拉伯数字
	 *  @param ori 原始字符串
	 *  @return 结果字符串
	 */
	private static String parseChsNumber(String ori) {

		if (!isEmpty(ori)){
			String result = parseSimpleChsNumber(ori);
			// 转换带单位的中文数字
			Pattern pattern = Pattern.compile(CHS_NUMBER_UNIT_REGEX);
			Matcher matcher = pattern.matcher(result);

			// Each pass rebuilds the matcher on the updated result and handles the first remaining
			// run; every replacement removes at least one unit char, so the loop ends.
			while (matcher.find()){
				String group = matcher.group();
				// lastTwo is the char before the final one, last is the final char, and numStr is
				// every digit of the run joined together.
				String lastTwo = group.substring(group.length() - 2, group.length() - 1);
				String last = group.substring(group.length() - 1);
				String numStr = group.replaceAll("[^\\d]", "");

				// A run ending in 十 plus a digit is taken as having every place written out, so
				// its digits are simply joined: 2十1 gives 21 and 3千5百2十1 gives 3521.
				if (isNumber(last) && "十".equals(lastTwo)){
					result = matcher.replaceFirst(numStr);
					matcher = pattern.matcher(result);
					continue;
				}

				// A run ending in a unit is its joined digits times that unit: 3千5百 gives 35 × 100
				// = 3500, and 2万 gives 20000.
				Integer unitNum = CHS_UNIT_NUMBER_MAP.get(last);
				if (unitNum != null){
					Integer num = Integer.parseInt(numStr) * unitNum;
					result = matcher.replaceFirst(num.toString());
					matcher = pattern.matcher(result);
				}else {
					// A run ending in a digit after any unit other than 十, such as 3百5, stops the
					// loop, leaving it and every later run unconverted.
					break;
				}
			}

			// A 十 with no digit before it, as at the start of 十五, was never matched above; it
			// becomes 1, so 十5 turns into 15.
			StringBuffer buffer = new StringBuffer(result);
			//将 十x 转换为 1x;
			Pattern pattern2 = Pattern.compile("十\\d");
			Matcher matcher2 = pattern2.matcher(result);
			while (matcher2.find()){
				buffer.setCharAt(matcher2.start(), '1');
			}

			return buffer.toString();
		}

		return "";
	}

	/**
	 * 将字符串解析为日期
	 * @param s - 日期字符串
	 * @param format - 日期格式
	 * @return 日期, 若解析错误则为null
	 */
	public static Date parseDate(String s, String format) {
		// Blank s returns null without parsing; a blank format falls back to yyyy-MM-dd HH:mm:ss.
		// Each call builds its own SimpleDateFormat, so no formatter instance is shared between
		// threads.
		Date date = null;

		if (!isEmpty(s)) {
			String f = isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format;
			try {
				date = new SimpleDateFormat(f).parse(s);
			} catch (ParseException e) {
				logger.w(e, "解析日期字符串 '%s' 出错!", s);
			}
		}

		return date;
	}

	/**
	 * 根据指定格式格式化原始日期
	 * @param date - 原始日期
	 * @return 格式化的日期
	 */
	public static String formatDate(Date date, String format) {
		// A null date gives null; a blank format falls back to the same default that parseDate
		// uses.
		String s = null;

		if (date == null) {
			s = null;
		} else {
			String f = isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format;
			s = new SimpleDateFormat(f).format(date);
		}

		return s;
	}

	/**
	 * 字符串首字母大写化
	 * @param s - 原始字符串
	 * @return 结果字符串
	 */
	public static String capitalize(String s) {
		// Only the first char is upper-cased and the rest is kept as is; whitespace-only input
		// yields an empty string.
		String capitalized = "";

		if (StringUtil.isEmpty(s)) {
			capitalized = "";
		} else {
			capitalized = s.substring(0, 1).toUpperCase();
			if (s.length() != 1) {
				capitalized += s.substring(1);
			}
		}

		return capitalized;
	}

	/**
	 * 将原始字符串转化为驼峰命名法形式
	 * @param s - 原始字符串
	 * @return 结果字符串
	 */
	public static String toCamelCase(String s) {
		String camelCase = "";

		if (StringUtil.isEmpty(s)) {
			camelCase = "";
		} else {
			// Blank pieces from leading, repeated or trailing underscores are dropped, the first
			// kept piece is appended unchanged and each later one is capitalized, so user_name
			// gives userName and __a__b gives aB.
			String[] ss = s.split("_");
			StringBuilder builder = new StringBuilder();
			for (String e : ss) {
				if (!StringUtil.isEmpty(e)) {
					if (builder.length() > 0) {
						e = StringUtil.capitalize(e);
					}
					builder.append(e);
				}
			}
			camelCase = builder.toString();
		}

		return camelCase;
	}

	/**
	 * 将原始字符串转化为下划线命名法形式
	 * @param s - 原始字符串
	 * @return 结果字符串
	 */
	public static String toUnderscored(String s) {
		String underscored = "";

		if (StringUtil.isEmpty(s)) {
			underscored = "";
		} else {
			StringBuilder builder = new StringBuilder();
			char c = 0;
			int len = s.length();

			for (int i = 0; i < len; ++i) {
				c = s.charAt(i);
				// An underscore goes before every upper-case char except a leading one, then
				// everything is lower-cased: userName gives user_name and URL gives u_r_l.
				if (Character.isUpperCase(c) && builder.length() > 0) {
					builder.append("_");
				}
				builder.append(c);
			}
			underscored = builder.toString().toLowerCase();
		}

		return underscored;
	}

	/**
	 * 将输入流内的文本读取为字符串
	 * @param in - 输入流
	 * @param encoding - 输入流内文本的编码
	 * @return 字符串
	 */
	public static String readToString(InputStream in, String encoding) {
		String s = null;

		// A blank encoding defaults to UTF-8; any exception, including an unknown encoding or a
		// null stream, leaves s null, and the finally block closes the stream whether or not
		// reading fails.
		try {
			String enc = StringUtil.isEmpty(encoding) ? "UTF-8" : encoding;
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, enc));
			StringWriter writer = new StringWriter();
			String line = null;

			// readLine strips line endings and none are written back, so all lines are joined with
			// no separator.
			while ((line = reader.readLine()) != null) {
				writer.write(line);
			}
			s = writer.toString();
		} catch (Exception e) {
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}

		return s;
	}

	/**
	 * 将指定原始字符串进行散列(默认采用SHA-256算法)
	 * @param s - 原始字符串
	 * @return 散列后文本
	 */
	public static String digest(String s) {
		String digest = null;

		try {
			// Hashes the bytes of s in the platform default charset; a null s throws inside the
			// try and the method returns null.
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.reset();
			byte[] bs = md.digest(s.getBytes());
			// The width is twice the byte count, 64 for SHA-256, so zero padding keeps leading
			// zero bytes; the signum 1 makes the number non-negative.
			digest = String.format("%0" + (bs.length << 1) + "X", new BigInteger(1, bs)).toLowerCase();
		} catch (Exception e) {
		}

		return digest;
	}

	/**
	 * 判断字符串是否为空
	 * @param s - 要判断的原始字符串
	 * @return null或空字符串为true，否则为false
	 */
	public static boolean isEmpty(String s) {
		// Whitespace-only strings count as empty because of the trim, and the helpers that call
		// this inherit that rule.
		return s == null || "".equals(s.trim());
	}

	/**
	 * 格式化异常的堆栈跟踪输出
	 * @param throwable - 异常
	 * @return 异常堆栈输出
	 */
	public static String getStackTraceAsString(Throwable throwable) {
		// Null gives an empty string; otherwise the full printStackTrace text, causes included.
		String stackTraceString = "";

		if (throwable != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			pw.flush();
			stackTraceString = sw.toString();
			pw.close();
		}

		return stackTraceString;
	}

	/**
	 * 获取文件名（去除扩展名）
	 * @param originName - 原始文件名
	 * @return 处理后的文件名
	 */
	public static String getFileName(String originName) {
		// Cuts at the last dot: a.tar.gz gives a.tar and .profile gives an empty string; null,
		// blank or dot-free names come back unchanged.
		String name = originName;

		if (!StringUtil.isEmpty(originName)) {
			int i = originName.lastIndexOf('.');
			if (i != -1) {
				name = originName.substring(0, i);
			}
		}

		return name;
	}

	/**
	 * 获取文件的扩展名
	 * @param originName - 原始文件名
	 * @return 文件的扩展名
	 */
	public static String getFileExtension(String originName) {
		// Null or blank input is returned as is; otherwise the text after the last dot, or an
		// empty string when there is no dot or the dot ends the name. A leading dot counts, so
		// .profile gives profile.
		String extension = originName;

		if (!StringUtil.isEmpty(originName)) {
			extension = "";
			int i = originName.lastIndexOf('.') + 1;
			if (i != 0 && i != originName.length()) {
				extension = originName.substring(i);
			}
		}

		return extension;
	}

	/**
	 * 判断文件名是否存在扩展名
	 * @param originName - 原始文件名
	 * @return 是否存在
	 */
	public static boolean hasFileExtension(String originName) {
		// Unlike getFileExtension, a dot at index 0 does not count, so .profile gives false; a.txt
		// gives true and a. gives false.
		boolean hasExtension = false;

		if (!StringUtil.isEmpty(originName)) {
			int i = originName.lastIndexOf('.');
			if (i > 0 && i != originName.length() - 1) {
				hasExtension = true;
			}
		}

		return hasExtension;
	}

	public static boolean isMobileNumber(String mobileNumber) {
		boolean isMobileNumber = false;

		if (StringUtil.isEmpty(mobileNumber)) {
			isMobileNumber = false;
		} else {
			// The whole string must match: a 1, one char from the bracket class, then nine digits,
			// eleven chars in all.
			Pattern pattern = Pattern.compile("^1[3,5,8,7]{1}[0-9]{1}[0-9]{8}$");
			Matcher matcher = pattern.matcher(mobileNumber);
			isMobileNumber = matcher.matches();
		}

		return isMobileNumber;
	}

	public static boolean isEmail(String email) {
		boolean isEmail = false;

		if (StringUtil.isEmpty(email)) {
			isEmail = false;
		} else {
			Pattern pattern = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			Matcher matcher = pattern.matcher(email);
			isEmail = matcher.matches();
		}

		return isEmail;
	}

	public static boolean isPhoneNumber(String phoneNumber) {
		boolean isPhoneNumber = false;

		if (StringUtil.isEmpty(phoneNumber)) {
			isPhoneNumber = false;
		} else {
			// Accepts an optional area code of 0 plus two or three digits with an optional dash, a
			// 7- or 8-digit number, and an optional dash plus an extension of three or more
			// digits, as in 010-12345678-123.
			Pattern pattern = Pattern.compile("^((0\\d{2,3})-?)?(\\d{7,8})(-(\\d{3,}))?$");
			Matcher matcher = pattern.matcher(phoneNumber);
			isPhoneNumber = matcher.matches();
		}

		return isPhoneNumber;
	}

	public static String toFixedTwoDecimal(double value) {
		// String.format without a locale uses the default one, so the decimal separator follows
		// device settings; the same holds for toFixedEightDecimal.
		return String.format("%.2f", value);
	}

	public static String toFixedEightDecimal(double value) {
		return String.format("%.8f", value);
	}

	public static String getDayOfWeek(Date date) {
		String week = null;

		if (date == null) {
			week = null;
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.DAY_OF_WEEK values key the Chinese weekday names; the day is read in the
			// default time zone.
			Map<Integer, String> dayOfWeek = new HashMap<Integer, String>();
			dayOfWeek.put(Calendar.MONDAY, "星期一");
			dayOfWeek.put(Calendar.TUESDAY, "星期二");
			dayOfWeek.put(Calendar.WEDNESDAY, "星期三");
			dayOfWeek.put(Calendar.THURSDAY, "星期四");
			dayOfWeek.put(Calendar.FRIDAY, "星期五");
			dayOfWeek.put(Calendar.SATURDAY, "星期六");
			dayOfWeek.put(Calendar.SUNDAY, "星期日");
			week = dayOfWeek.get(calendar.get(Calendar.DAY_OF_WEEK));
		}

		return week;
	}

	public static boolean isSameDay(Date dateA, Date dateB) {
		// Compares year, month and day in the default time zone, ignoring the time of day; both
		// dates must be non-null for setTime.
		Calendar calDateA = Calendar.getInstance();
		calDateA.setTime(dateA);
		Calendar calDateB = Calendar.getInstance();
		calDateB.setTime(dateB);

		return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR) &&
				calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH) &&
				calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
	}

	/** 消除小时部分的信息 */
	public static Date truncateHours(Date date) {
		// A null date means now, so the result is the start of today in the default time zone.
		date = date == null ? new Date() : date;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime();
	}

	/** 获取只允许输入指定小数位数的输入过滤器 */
	public static InputFilter getInputFilterOfDecimal(final int decimalDigits) {
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				//删除等特殊字符，直接返回
				if("".equals(source.toString())){
					return source;
				}
				// Only input placed after the first dot of dest is limited. The decimals kept in
				// dest plus the inserted chars may not exceed decimalDigits; extra chars are cut.
				String destStr = dest.toString();
				int dotIndex = destStr.indexOf('.');
				// Input before the dot, or any input while dest has no dot, passes through
				// unchanged.
				if(dotIndex >= 0 && dstart > dotIndex){
					// With decimalDigits 2, dest 3.1 and the cursor at its end, kept is 3-1-1-0 =
					// 1; typing 45 gives diff 1+2-2 = 1, so only 4 is inserted and the text
					// becomes 3.14.
					int kept = destStr.length() - dotIndex - 1 - (dend - dstart);
					int diff = kept + (end - start) - decimalDigits;
					if(diff > 0){
						return source.subSequence(start, Math.max(start, end - diff));
					}
				}
				return source;
			}
		};
		return filter;
	}

	/**
	 * 获取一个数占另一个数的百分比#%
	 */
	public static String getPercentText(long progressBar, long contentLenght){
		DecimalFormat format=new DecimalFormat("###");
		// The product is divided as longs before becoming a double, so the percent is truncated: 1
		// of 3 gives 33%. A zero contentLenght throws ArithmeticException.
		double resultSize = (100 * progressBar) / contentLenght;
		String resultText = format.format(resultSize);
		return resultText + "%";
	}

	/**
	 * 将数字格式化为KB MB等显示
	 */
	public static String getLengthText(long contentLenght){
		String resultText;
		float result;
		DecimalFormat format=new DecimalFormat("###");
		// Thresholds are strict, so 1024 shows as 1024B and 1025 as 1K; the ### pattern rounds
		// half-even to a whole number, so 1536 bytes gives 2K.
		if(contentLenght > 1024 * 1024){
			result =(float) ((double)contentLenght / (1024 * 1024));
			resultText = format.format(result) + "M";
		} else if(contentLenght > 1024){
			result =(float) ((double)contentLenght / 1024);
			resultText = format.format(result) + "K";
		}else{
			result = (float) ((double)contentLenght / (1.0));
			resultText = format.format(result) + "B";
		}
		return resultText;
	}

	/**格式化数字，每三位加一个【,】*/
  public static String getFormattedInteger(int amount) {
    String result = null;
    boolean isNegative = false;
    if (amount < 0) {
      isNegative = true;
    }
    // Values from -999 to 999 need no separator and are returned as plain text; larger ones are
    // formatted without their sign, with no grouping from ###, and getFormatted adds the commas,
    // so -1234567 becomes -1,234,567.
    if(amount < 1000 && amount > -1000) {
      return amount + "";
    } else {
      DecimalFormat format = new DecimalFormat("###");
      if (isNegative) {
        result = "-" + getFormatted(format, -amount);
      } else {
        result = getFormatted(format, amount);
      }
    }
    return result;
  }

  /**格式化金额，每三位加一个【,】*/
	public static String getFormattedMoney(double amount) {
		String result = null;
		boolean isNegative = false;
		if (amount < 0) {
			isNegative = true;
		}
    // Zero short-circuits to 0.00; other values lose their sign, are rounded to two decimals and
    // grouped, so -1234.5 gives -1,234.50.
    if(amount == 0) {
      return "0.00";
    } else {
      // "0.00" always gives two decimals. getFormatted relies on this to skip the fraction when
      // grouping.
      DecimalFormat decimalFormat = new DecimalFormat("0.00");
      if (isNegative) {
        result = "-" + getFormatted(decimalFormat, -amount);
      } else {
        result = getFormatted(decimalFormat, amount);
      }
    }
		return result;
	}

	/**
   * 重新格式化后，每三位添加一个【,】
   */
  public static String getFormatted(Format format, Object amount) {
    // Reversing puts the least significant digits first, so groups of three can be cut from the
    // start.
    String reverseStr = new StringBuilder(format.format(amount)).reverse().toString();
    String strTemp = "";
    int iValue = 0;
    int regionLength = 0;
    // For a Double or Float the first three reversed chars, the two decimals and the point, are
    // copied unchanged, and iValue 1 starts grouping at index 3; other values start grouping at
    // index 0.
    if (amount instanceof Double || amount instanceof Float) {
      if (reverseStr.length() < 3) {
        regionLength = reverseStr.length();
      } else {
        regionLength = 3;
      }
      iValue = 1;
    }
    strTemp = reverseStr.substring(0, regionLength);
    // Each step appends three chars and a comma; when fewer than three remain, the rest is
    // appended and the loop stops. 1234.50 reversed is 05.4321: the prefix is 05., then 432 and a
    // comma, then 1, and reversing gives 1,234.50.
    for (int i = iValue; i < reverseStr.length(); i++) {
      if ((i * 3 + 3) > reverseStr.length()) {
        strTemp += reverseStr.substring(i * 3, reverseStr.length());
        logger.i(strTemp);
        break;
      }
      strTemp += reverseStr.substring(i * 3, i * 3 + 3) + ",";
      logger.i(strTemp);
    }
    // When the digit count is a multiple of three the last full group leaves a trailing comma:
    // 123456 reversed yields 654, 321, each followed by a comma, and an empty rest, so the comma
    // is cut before reversing to 123,456.
    if (strTemp.endsWith(",")) {
      strTemp = strTemp.substring(0, strTemp.length() - 1);
      logger.i(strTemp);
    }
    logger.i(strTemp);
    return new StringBuilder(strTemp).reverse().toString();
  }

  /**
   * 根据字符串 Id获取值
   */
  public static String getString(int resId, Object... formatArgs) {
    // Resolves the string resource through BaseApplication.getContext(), filling in formatArgs.
    return BaseApplication.getContext().getString(resId, formatArgs);
  }
}
