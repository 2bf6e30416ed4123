package com.fenvetra.config;

public class DefaultNameProvider extends BaseProvider {
    private static final String NAME;
    @Override
    public String getName() {
        return NAME;
    }
    
    // Decodes the XOR-masked name constant.
    static {
        {char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='s';break;}
case 1:{c^='!';break;}
case 2:{c^=']';break;}
case 3:{c^='+';break;}
default:{c^='\u000b';break;}}b[k]=c;switch(l){default:{break;}}k++;}
NAME=new String(b).intern();}
    }
}
