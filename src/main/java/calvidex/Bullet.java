/*
 * Draws a small graphic for one row of a table of sequence matches. It reads the row's lengths,
 * match positions, strands, left_cut and query_mcut from the table model. It then paints a blue
 * bar for the query at y 2 and a green bar for the subject at y 8, scaled to the column's current
 * width and shifted so the two match starts line up. An oval marks one end of each bar according
 * to its strand. A block of width left_cut, colored by query_mcut, is painted over both bars where
 * the match starts line up.
 */
package calvidex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;

class Bullet implements Icon { 
       boolean selected;
       int row,column;
       JTable table;

		/**
		 * The row and column are kept so that each repaint reads that row's current values and the
		 * column's current width; selected only picks the color set at the end.
		 */
		public Bullet(boolean selected, JTable table, int row, int column){
		this.table = table;
		this.row = row;
		this.column = column;
       	this.selected = selected;
        }
        
        public void paintIcon(Component c, Graphics g, int x, int y) {
         float A = 0;
         float B = 0;
         float C = 0;
         float D = 0;
         float Ax = 0;
         float Bx = 0;
         
   	try{
   	// The model values are parsed from their string form. Lengths and match positions have 1
   	// subtracted so they are 0-based, while left_cut is used as it is.
   	float left_cut = Integer.parseInt(table.getModel().getValueAt(row,9).toString());
   	float query_length = Integer.parseInt(table.getModel().getValueAt(row,7).toString()) - 1;
   	float subj_length = Integer.parseInt(table.getModel().getValueAt(row,8).toString()) - 1;
   	float query_mcut = Float.parseFloat(table.getModel().getValueAt(row,20).toString());
   	float query_start = Integer.parseInt(table.getModel().getValueAt(row,12).toString()) - 1;
   	float query_end = Integer.parseInt(table.getModel().getValueAt(row,13).toString()) - 1;

   	float subj_start = Integer.parseInt(table.getModel().getValueAt(row,14).toString()) - 1;
   	float subj_end = Integer.parseInt(table.getModel().getValueAt(row,15).toString()) - 1;
   	
   	float qstrand = Integer.parseInt(table.getModel().getValueAt(row,27).toString());
   	float sstrand = Integer.parseInt(table.getModel().getValueAt(row,28).toString());
   	
   	
   	float column_size = table.getColumnModel().getColumn(column).getWidth(); 
   	
   	// on the reverse strand, positions are counted from the other end
   	if(qstrand < 0){
   	 // For example, a query_length of 100 after the subtraction turns a query_start of 10 into 90.
   	 query_start = query_length - query_start;
   	 query_end = query_length - query_end;
   	}
   	
   	if(sstrand < 0){
   	 subj_start = subj_length - subj_start;
   	 subj_end = subj_length - subj_end;
   	}
   	
   	int right_cut=0;
   	
   	float xsize = left_cut;
   	
   	// the sequence with the later match start sets the left part of the total width
   	if(query_start-subj_start >= 0){
   	C = query_start;
   	} else {
   	C = subj_start;
   	}
   	xsize = xsize + C;
   	
   	// xsize is the scale: left_cut, plus the larger start offset, plus the larger tail past the
   	// match end. Example: left_cut 5, query_start 10, subj_start 30, query_end 90 of length 100
   	// and subj_end 180 of length 200 give 5 + 30 + max(10, 20) = 55.
   	A = query_length - query_end;
   	B = subj_length - subj_end; 
   	if(A >= B){
   	xsize = xsize + A;
   	} else {
   	xsize = xsize + B;
   	}
   	 
   	// The bar whose match starts earlier is shifted right by the difference in starts. With the
   	// numbers above and a 110-pixel column, the blue bar starts at 110*20/55 = 40 pixels and is
   	// 200 pixels wide. The oval sits at the left end for the reverse strand and at the right end
   	// otherwise.
   	if(query_start-subj_start >= 0){
   	g.setColor(Color.BLUE);
   	g.fillRect(0,2,(int)(column_size*(query_length/xsize)), 3);  
   	if(qstrand < 0){
   	g.drawOval(0,0,3, 6);
   	} else {
   	g.drawOval((int)(column_size*(query_length/xsize))-3,0,3, 6);
   	}
   	} else {
   	g.setColor(Color.BLUE);
   	g.fillRect((int)(column_size*((subj_start - query_start)/xsize)),2,(int)(column_size*(query_length/xsize)),3);  
   	if(qstrand < 0){
   	g.drawOval((int)(column_size*((subj_start - query_start)/xsize)),0,3, 6);
   	} else {
   	g.drawOval((int)(column_size*(query_length/xsize) + column_size*(subj_start - query_start)/xsize)-3,0,3, 6);
   	}
   	 
   	}
   	
   	if(query_start-subj_start >= 0){
   	g.setColor(Color.green);
   	g.fillRect((int)(column_size*((query_start-subj_start)/xsize)),8,(int)(column_size*(subj_length/xsize)),3);   
   	
   	
   	if(sstrand < 0){
   	g.drawOval((int)(column_size*((query_start-subj_start)/xsize))
   		,6
   		,3
   		,6);

   	} else {
   	g.drawOval((int)(column_size*((query_start-subj_start)/xsize)+column_size*(subj_length/xsize))-3
   		,6
   		,3
   		,6);

   	}
   	} else {
   	g.setColor(Color.GREEN);
   	g.fillRect(0,8,(int)(column_size*(subj_length/xsize)),3);   
   	
   	
   	if(sstrand < 0){
   	g.drawOval(0,6,3,6);
   	} else {
   	g.drawOval((int)(column_size*(subj_length/xsize))-3,6,3,6);
   	}
   	
   	}

   	// The checks run in order and each lower threshold overwrites the color, so a value of 40 ends
   	// yellow and a value of 8 ends light gray.
   	if(query_mcut <= 100){
   	
   	g.setColor(Color.red);
   	}
   	if(query_mcut <= 75){
   	g.setColor(Color.orange);
   	}
   	if(query_mcut <= 50){
   	g.setColor(Color.yellow);
   	}
   	if(query_mcut <= 10){
   	g.setColor(Color.lightGray);
   	}
   	
   	// On both bars the block is placed at the later of the two match starts, which is the x where
   	// the starts line up.
   	if(query_start-subj_start >= 0){
   	g.fillRect((int)(column_size*(query_start/xsize)),2,(int)(column_size*(left_cut/xsize)),3);   
   	} else {
   	g.fillRect((int)(column_size*(((subj_start - query_start) + query_start)/xsize))
   	,2,(int)(column_size*(left_cut/xsize)),3);   
   	}
   	
   	if(query_start-subj_start >= 0){
   	g.fillRect((int)(column_size*(((query_start - subj_start) + subj_start)/xsize))
   	,8,(int)(column_size*(left_cut/xsize)),3);   
   	} else {
   	g.fillRect((int)(column_size*(subj_start/xsize))
   	,8,(int)(column_size*(left_cut/xsize)),3);   
   	}

      if(selected){
			g.setColor(UIManager.getColor("Table.selectionForeground"));
		}
		else {
			g.setColor(UIManager.getColor("Table.foreground"));
		}
   	} catch(NullPointerException dm){
        } 
      }
		
		/**
		 * The reported size is fixed at 16 by 10 pixels, while the painting scales to the column
		 * width.
		 */
		public int getIconWidth() { return 16 ; }
		public int getIconHeight() { return 10 ; }
	}
