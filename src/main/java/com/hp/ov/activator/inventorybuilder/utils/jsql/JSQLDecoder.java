/*
 * Parses a JSQL text into a plain SQL sentence and a set of control lines, then builds select,
 * linked, insert, update and delete statement objects from them. The constructor drops comment and
 * blank lines, turns each line starting with @ into a ControlLine and keeps at most one inherits
 * line apart. It joins the remaining lines into sql_sentence. When an inherits line exists, the
 * select builders first get the parent statement from JSQLFactory and take its select, from and
 * where parts. addControlLines then merges the parent's control lines with this decoder's own
 * before adding them to the new statement.
 */
package com.hp.ov.activator.inventorybuilder.utils.jsql;

import com.hp.ov.activator.inventorybuilder.data.LinkedSearchParameterWrapper;
import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWIntermediateParameters;
import com.hp.ov.activator.inventorybuilder.data.parameters.LinkedSPWParameters;
import com.hp.ov.activator.inventorybuilder.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSQLDecoder {

	/* Regular expression for line breaks */
	protected static final String EOL_REGEXP = "(\\n)|(\\r\\n)";

	/* Lines that begins whit this preffix would be ignored as comments */
	protected static final String COMMENT_PREFFIX = "##";

	/* Lines that begins whit this preffix would be interpreted as control lines */
	protected static final String CONTROL_PREFFIX = "@";

	/* For searching the jsql parameters in a sql sentence */
	protected static final Pattern CONTROL_LINE_PATTERN = Pattern.compile("@ *(.*):(.*) *");
	/**
	 * Both groups are greedy, so group 1 takes everything between the @ and the last colon and
	 * group 2 the rest; @ alias:a:b gives name alias:a and args b.
	 */
	protected static final int CONTROL_GROUP_NAME = 1;
	protected static final int CONTROL_GROUP_ARGS = 2;
	
	/* Control Line reserved names */
	protected static String CONTROL_LINE_INHERITS = "inherits";
	
	protected String sql_sentence = "";
	/**
	 * A HashSet, so adding a line equal to one already present fails, and lines later reach
	 * addControl in hash order rather than file order.
	 */
	private Set controlLines = new HashSet();
	/**
	 * Null unless the text has an inherits control line; every select builder checks it to decide
	 * whether to merge a parent statement.
	 */
	private InheritsControlLine inheritedControlLine;

	/**
	 * Build the sql sentence and map the control line arguments
	 * 
	 * @param sentence
	 */
	protected JSQLDecoder(String sentence) throws JSQLException{
		// Splitting on \n or \r\n removes the line breaks, and the trim below also removes any
		// lone \r.
		String lines[] = sentence.split(EOL_REGEXP);
		for(int i=0;i<lines.length;i++){
			String aux = lines[i].trim();
			// Comment, control and blank lines never reach the SQL; e.g. the lines select a, ##
			// note, @ name: x, from t yield select a from t followed by a space.
			if(aux.startsWith(COMMENT_PREFFIX) || aux.startsWith(CONTROL_PREFFIX) || aux.equals("")){//Comments
				if(aux.startsWith(CONTROL_PREFFIX)){

					ControlLine cl = matchControlLine(aux);
					// The name is compared untrimmed, so @inherits :file is treated as an ordinary
					// control line, not as an inherits line.
					if(cl.getName().equals(CONTROL_LINE_INHERITS)){
						if (inheritedControlLine != null) {
							// A second inherits line is rejected, since only one parent statement
							// can be merged.
							throw new JSQLException("Found multiples inherits control lines");
						}
						inheritedControlLine = new InheritsControlLine(cl.getArgs());
					} else {
						//Cast the control lines
						if(!controlLines.add(castControlLine(cl)))throw new JSQLException("Found duplicated or incompatible control line: "+cl);	
					}
				}
			} else {//Normal line
				// Appends the untrimmed line plus a space, so consecutive lines don't run
				// together.
				sql_sentence += lines[i]+" ";
			}
		}
	}
	
	/**
	 * Match a control line an get the control name and control args values
	 * 
	 * @param line
	 * @return
	 */
	public static ControlLine matchControlLine(String line)throws BadControlLineException{
		// matches() requires the whole line to fit the pattern, so a line without a colon throws
		// BadControlLineException.
		Matcher  matcher = CONTROL_LINE_PATTERN.matcher(line);
		if(matcher.matches()){
			return new ControlLine(matcher.group(CONTROL_GROUP_NAME),matcher.group(CONTROL_GROUP_ARGS));
		} else {
			throw new BadControlLineException("Bad control line: "+line);
		}
	}

	public static JSQLDecoder readFromFile(File file) throws JSQLException{
		try (FileInputStream in = new FileInputStream(file)) {
			// The buffer is sized to the file length, and the bytes are decoded with the platform
			// default charset.
			byte[] buf = new byte[(int)file.length()];
			in.read(buf);
			String content = new String(buf);		
			return new JSQLDecoder(content);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new JSQLDecoderException ("File "+file.getName()+" not found");
		} catch (IOException e) {
			e.printStackTrace();
			throw new JSQLDecoderException ("IOException reading "+file.getName()+" : "+e.getMessage());
		}
	}

	public static JSQLDecoder readFromInputStream(InputStream input) throws JSQLException{
		try {
			String buf = "";
			byte[] auxbuf = new byte[4096];
			// A null stream is rejected with a JSQLException before any read.
			if (input == null) {
				throw new JSQLException("Can't find the jsql file in the classpath");
			}
			int read;
			// Reads 4096-byte chunks until read returns 0 or -1, decoding each chunk with the
			// default charset; unlike readFromFile, the result is trimmed.
			while ((read = input.read(auxbuf))>0){
				buf += new String(auxbuf, 0, read);
				auxbuf = new byte[4096];
			}
			String content = buf.trim();		
			return new JSQLDecoder(content);
		} catch (IOException e) {
			e.printStackTrace();
			throw new JSQLDecoderException ("IOException reading an InputStream : "+e.getMessage());
		}
	}

	public GeIbSelectJSQLStatement getFindAll(boolean advanced, ClassLoader classLoader) throws JSQLException{
		GeIbSelectJSQLStatement ret = null;

		String select_part = "";
		String from_part = "";
		String where_part = "";
		
		// Without an inherits line, all three inherited parts stay empty strings.
		if (inheritedControlLine != null)
		{						
			// The parent named by the inherits line is built as a find-all statement with the same
			// flag, and calculateInheritance then exposes its select, from and where parts to the
			// getters below.
			inheritedControlLine.calculateInheritance(JSQLFactory.getFindAll(inheritedControlLine.getFile(), advanced, classLoader));
			select_part = inheritedControlLine.getInherited_select_part();
			from_part = inheritedControlLine.getInherited_from_part();
			where_part = inheritedControlLine.getInherited_where_part();
		}

		ret = new GeIbSelectJSQLStatement(sql_sentence, select_part, from_part, where_part, advanced, false);		
		// Control lines are added only after construction, because addControlLines reads the built
		// statement's question-mark count.
		addControlLines(ret);

		return ret;
	}

	
	
	
	
	public GeIbSelectJSQLStatement getFindBy(boolean advanced, ClassLoader classLoader) throws JSQLException{
		GeIbSelectJSQLStatement ret = null;

		String select_part = "";
		String from_part = "";
		String where_part = "";
		
		if (inheritedControlLine != null)
		{						
			// Same steps as getFindAll, but the parent is built as a find-by statement.
			inheritedControlLine.calculateInheritance(JSQLFactory.getFindBy(inheritedControlLine.getFile(), advanced, classLoader));
			select_part = inheritedControlLine.getInherited_select_part();
			from_part = inheritedControlLine.getInherited_from_part();
			where_part = inheritedControlLine.getInherited_where_part();
		}
		
		ret = new GeIbSelectJSQLStatement(sql_sentence, select_part, from_part, where_part, advanced, false);
		

		addControlLines(ret);
		
		return ret;
	}

	public GeIbSelectJSQLStatement getSearch(boolean advanced, ClassLoader classLoader) throws JSQLException{
		GeIbSelectJSQLStatement ret = null;

		String select_part = "";
		String from_part = "";
		String where_part = "";
		
		if (inheritedControlLine != null)
		{						
			inheritedControlLine.calculateInheritance(JSQLFactory.getSearch(inheritedControlLine.getFile(), advanced, classLoader));
			select_part = inheritedControlLine.getInherited_select_part();
			from_part = inheritedControlLine.getInherited_from_part();
			where_part = inheritedControlLine.getInherited_where_part();	
		}
		
		// Here advanced goes in the last constructor flag with false before it, the reverse of
		// getFindAll and getFindBy.
		ret = new GeIbSelectJSQLStatement(sql_sentence, select_part, from_part, where_part, false, advanced);
		addControlLines(ret);
		
		return ret;
	}

	public GeIbLinkedSelectJSQLStatement getLinkedSearch(LinkedSPWParameters selectLinks, List linkedSelectParameters, ClassLoader classLoader) throws JSQLException{		
		// An empty list has no base bean to search, so it is rejected.
		if (linkedSelectParameters.size() == 0)
		{
			throw new JSQLException("Error, linkedSelectParameters is empty");
		}
		
		//I get the last and build it from there on
		int i = linkedSelectParameters.size() - 1;
		// The last wrapper is the base; the post-decrement leaves i on the one before it.
		LinkedSearchParameterWrapper lsp = (LinkedSearchParameterWrapper) linkedSelectParameters.get(i--);
		
		// Picks the select version from the pointed field, e.g. owner gives owner_select_version,
		// and null gives pk_select_version.
		String pk_select_version = lsp.getPointedField() == null ? "pk_select_version" : lsp.getPointedField() + "_select_version";

		
		GeIbSelectJSQLStatement originalSelect = JSQLFactory.getSearch(lsp.getBeanName(), lsp.isAdvanced(), pk_select_version, classLoader);

		GeIbSelectJSQLStatement modifiedselect = originalSelect;
		// Walks back to index 0, and each wrapper wraps the previous statement under its bean.key
		// name; for [A, B, C], C is the base, B wraps C, A wraps B, then this decoder's own
		// statement wraps A.
		for (; i >=0; i--)
		{								
			lsp = (LinkedSearchParameterWrapper) linkedSelectParameters.get(i);

			modifiedselect = JSQLFactory.getLinkedSearch(lsp.getBeanName() + "." + lsp.getKeyName(), modifiedselect, lsp.getModifyingParameters(), classLoader);
		}
		
		return getLinkedSearch(selectLinks, modifiedselect, classLoader);
	}
	
	public GeIbLinkedSelectJSQLStatement getLinkedSearch(LinkedSPWIntermediateParameters parameters, SelectJSQLStatement original, ClassLoader classLoader) throws JSQLException{
		GeIbLinkedSelectJSQLStatement ret = null;
		
		
		String select_part = "";
		String from_part = "";
		String where_part = "";
		
		if (inheritedControlLine != null)
		{			
			// The parent linked statement is built over the same original statement and parameters
			// as this one.
			inheritedControlLine.calculateInheritance(JSQLFactory.getLinkedSearch(inheritedControlLine.getFile(), original, parameters, classLoader));
			select_part = inheritedControlLine.getInherited_select_part();
			from_part = inheritedControlLine.getInherited_from_part();
			where_part = inheritedControlLine.getInherited_where_part();		
		}
		
		ret = new GeIbLinkedSelectJSQLStatement(sql_sentence, select_part, from_part, where_part, parameters, original);
		addControlLines(ret);
		
		return ret;
	}

	public GeIbInsertJSQLStatement createAGeIbInsertJSQLStatement() throws JSQLException{
		// Insert, update and delete statements take only the sentence; no parent parts are merged
		// into their SQL.
		GeIbInsertJSQLStatement ret = new GeIbInsertJSQLStatement(sql_sentence);
		addControlLines(ret);
		return ret;
	}

	public GeIbUpdateJSQLStatement createAGeIbUpdateJSQLStatement() throws JSQLException{
		GeIbUpdateJSQLStatement ret = new GeIbUpdateJSQLStatement(sql_sentence);
		addControlLines(ret);
		return ret;
	}

	public GeIbDeleteJSQLStatement createAGeIbDeleteJSQLStatement() throws JSQLException{
		GeIbDeleteJSQLStatement ret = new GeIbDeleteJSQLStatement(sql_sentence);
		addControlLines(ret);
		return ret;
	}

	public String toString(){
		return sql_sentence;
	}

	public GeIbMultipleOrSelectJSQLStatement getFindByArray(boolean advanced,
			ClassLoader classLoader)
			throws JSQLException {
		GeIbMultipleOrSelectJSQLStatement ret = null;

		String select_part = "";
		String from_part = "";
		String where_part = "";
		
		if (inheritedControlLine != null)
		{						
			// The parent is built as a find-by-array statement, matching the multiple-OR subclass
			// created below.
			inheritedControlLine.calculateInheritance(JSQLFactory.getFindByArray(inheritedControlLine.getFile(), advanced, classLoader));
			select_part = inheritedControlLine.getInherited_select_part();
			from_part = inheritedControlLine.getInherited_from_part();
			where_part = inheritedControlLine.getInherited_where_part();
		}
		
		ret = new GeIbMultipleOrSelectJSQLStatement(sql_sentence, select_part, from_part, where_part,advanced);
		

		addControlLines(ret);
		
		return ret;
	}

	
	
	
	
	
	/*
	 * in this private method we update the from and where inherits part 
	 * with the specific parameters of the bean 
	 */
	
	private void addControlLines(JSQLStatement ret) throws BadControlLineException, UnknownControlLineException {
		// With a parent, the decoder's own lines go into the map first, so an inherited line equal
		// to one of them is dropped and only logged as an override.
		if(inheritedControlLine != null) {
			List inherited_lines = inheritedControlLine.getInherited_control_lines();
			Map uniqueControlInstances = new HashMap((inherited_lines.size() + controlLines.size())*2);
			Iterator keys = controlLines.iterator();
			while (keys.hasNext()){
				Object k = keys.next();
				uniqueControlInstances.put(k, k);
				
			}
			
			//We need to calc the number of new parameters along 
			//the inheritance hierarchy
			int lineMoveIndex = ret.getNumberQuestionsMarks() - inheritedControlLine.getFather_sql_params_number();
			
			// Inherited order lines are shifted by lineMoveIndex: with 5 markers in the new
			// statement and 3 in the parent, each sql_order moves up by 2.
			for (int i = 0 ; i <inherited_lines.size() ;i++) {
				// Each line goes through copy() before anything is changed on it.
				ControlLine auxCL = ((ControlLine)inherited_lines.get(i)).copy();
				
				if (OptControlLine.isAnOptControlLine(auxCL)) {
					// Opt lines are inherited only when the inherits line marks the select part.
					if (inheritedControlLine.isSelectPart()){
						if (uniqueControlInstances.containsKey(auxCL)) {
							Object o = uniqueControlInstances.get(auxCL);
							Log.debug("Overriding " + auxCL + " for " + o);
						} else {
							uniqueControlInstances.put(auxCL, auxCL);
						}
					}
				}	else if(OrderControlLine.isAnOrderControlLine(auxCL)){
					// Order lines are inherited only for the where part, and a clash with an
					// existing line throws instead of overriding.
					if (inheritedControlLine.isWherePart()){
						OrderControlLine cl = (OrderControlLine) auxCL;
						//We need move the inherited sql_order al its new position
						cl.setSql_order(cl.getSql_order()+lineMoveIndex);				
						if (uniqueControlInstances.containsKey(cl)) {						
							Object o = uniqueControlInstances.get(cl);							
							
							throw new BadControlLineException("Do not allow override in order lines (" +
									auxCL + ") " +
											"--> " +
											"(" + o + ")");
						
						} else {
							uniqueControlInstances.put(cl, cl);
						}
					}
				} else {
					// Any other kind of line is inherited unless an equal own line overrides it.
					if (uniqueControlInstances.containsKey(auxCL)) {
						Object o = uniqueControlInstances.get(auxCL);
						Log.debug("Overriding " + auxCL + " for " + o);
					} else {
						uniqueControlInstances.put(auxCL, auxCL);
					}
				}
			}

			Iterator new_control_lines_iterator = uniqueControlInstances.values().iterator();
			while (new_control_lines_iterator.hasNext()){
				ret.addControl((ControlLine) new_control_lines_iterator.next());
			}
		} else {
			// Without a parent, the decoder's own lines are added as they are.
			Iterator it = controlLines.iterator();
			while(it.hasNext()){
				ret.addControl((ControlLine)it.next());	
			}
		}	
	}

	
	/**
	 * Cast the control lines
	 */
	private ControlLine castControlLine(ControlLine sourceCL) 
	throws BadControlLineException{
		ControlLine target = sourceCL;
		// Checks run in order and the first matching kind wins; a line that matches none is kept
		// as the plain ControlLine.
		if(OptControlLine.isAnOptControlLine(target)){
			target = new OptControlLine(target);
		}else if(OrderControlLine.isAnOrderControlLine(target)){
			target = new OrderControlLine(target);
		}else if(AliasControlLine.isAnAliasControlLine(target)){
			target = new AliasControlLine(target);
		}else if(MapFieldControlLine.isAMapFieldControlLine(target)){
			target = new MapFieldControlLine(target);
		}		
		return target;
	}
}
