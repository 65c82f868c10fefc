package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.parameters.types.FilterBean;
import com.hp.ov.activator.inventorybuilder.utils.jsql.mods.select.DefaultPostMod;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A select sentence, split into its select, from and where parts. The inherited parts follow the
 * own ones.
 */
public abstract class SelectJSQLStatement extends JSQLStatement {

	private static final List<String> KEYWORDS = Arrays.asList("SELECT", "FROM", "WHERE");
	/**
	 * Keywords match only as whole words, in any case; parentheses are matched to track the depth.
	 */
	private static final Pattern KEYWORD_PATTERN = Pattern.compile("\\b(SELECT|FROM|WHERE)\\b|\\(|\\)", Pattern.CASE_INSENSITIVE);

	protected String extraSelectPart;
	protected String extraFromPart;
	protected String extraWherePart;
	protected boolean advanced;

	/* The own select, from and where parts */
	private String[] ownParts = {"", "", ""};
	/* Where conditions for the next execution only */
	protected List<String> dynamicWheres = new ArrayList<String>();

	protected SelectJSQLStatement(String sql_sentence, String extraSelectPart, String extraFromPart, String extraWherePart, boolean advanced) {
		super(sql_sentence);
		this.extraSelectPart = extraSelectPart;
		this.extraFromPart = extraFromPart;
		this.extraWherePart = extraWherePart;
		this.advanced = advanced;
		//Split at the keywords out of parentheses
		int depth = 0;
		int part = -1;
		int start = 0;
		Matcher matcher = KEYWORD_PATTERN.matcher(sql_code);
		while (matcher.find()) {
			if (matcher.group().equals("(")) {
				depth++;
			} else if (matcher.group().equals(")")) {
				depth--;
			} else if (depth == 0) {
				// Text before the first keyword is dropped.
				if (part >= 0) {
					// "SELECT a FROM t WHERE x" gives {"a", "t", "x"}; a keyword inside
					// parentheses, as in a sub select, stays in its part, and a keyword met again
					// at depth 0 overwrites that part.
					ownParts[part] = sql_code.substring(start, matcher.start()).trim();
				}
				// group(1) is null only for a parenthesis, which the branches above have already
				// taken.
				part = KEYWORDS.indexOf(matcher.group(1).toUpperCase());
				start = matcher.end();
			}
		}
		if (part >= 0) {
			ownParts[part] = sql_code.substring(start).trim();
		}
	}

	protected abstract int setMoreParameters(PreparedStatement stmt, int startingPoint) throws SQLException;

	protected abstract boolean freeMoreParameters() throws SQLException;

	protected abstract JSQLStatement copy();

	/**
	 * @return the whole select, from and where parts; the where joins the own, the inherited, the
	 *         filter and the dynamic ones, in the order their values are bound
	 */
	protected String[] getParts(FilterBean filter) {
		List<String> wheres = new ArrayList<String>();
		wheres.add(ownParts[2]);
		wheres.add(extraWherePart);
		if (filter != null) {
			wheres.add(filter.getSql());
		}
		wheres.addAll(dynamicWheres);
		// Empty and null pieces are dropped, so they add no empty "()".
		wheres.removeAll(Arrays.asList("", null));
		// "x" and "y" give "(x) AND (y)"; a single condition stays bare, and none gives "".
		String where = wheres.size() > 1 ? "(" + String.join(") AND (", wheres) + ")" : String.join("", wheres);
		return new String[] {join(ownParts[0], extraSelectPart), join(ownParts[1], extraFromPart), where};
	}

	private static String join(String own, String extra) {
		// join("a", "b") gives "a, b", while join("a", "") gives "a".
		return own.equals("") || extra.equals("") ? own + extra : own + ", " + extra;
	}

	public int getNumberQuestionsMarks() {
		// Counts the pending dynamic wheres as well, but no filter.
		return countMarks(String.join(" ", getParts(null)));
	}

	/**
	 * Puts in the parts what they stand for, before the markers are given their values
	 */
	protected void expand(String[] parts) {
	}

	/**
	 * @return the sql of the select with its @opt applied and no suffix
	 */
	protected String getSelectSql() {
		String[] parts = getParts(null);
		expand(parts);
		applyPreMod(getOptPreMod(), parts);
		return new DefaultPostMod(parts[0], parts[1], parts[2], null).getSQL();
	}

	protected SelectJSQLStatementPreMod getOptPreMod() {
		OptControlLine opt = (OptControlLine) getControl(OptControlLine.class);
		return opt == null ? null : opt.getPreMod();
	}

	protected List<String> getFrom_aliases() {
		AliasControlLine alias = (AliasControlLine) getControl(AliasControlLine.class);
		return alias == null ? null : alias.getFrom_aliases();
	}

	protected static void applyPreMod(SelectJSQLStatementPreMod mod, String[] parts) {
		if (mod != null) {
			// Every getter reads the old parts, so getWhere sees the from as it was before getFrom
			// changed it.
			String[] old = parts.clone();
			parts[0] = mod.getSelect(old[0], old[1]);
			parts[1] = mod.getFrom(old[1], old[2]);
			parts[2] = mod.getWhere(old[2], old[1]);
		}
	}
}
